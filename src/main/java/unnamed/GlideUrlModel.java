package unnamed;

import com.bumptech.glide.load.model.GlideUrl;

import http.HttpManager;

/**
 * A picture address for Glide, after the HTTP base address setting. type is the picture's kind
 * (1 for a web picture).
 */
public class GlideUrlModel extends GlideUrl {
    public GlideUrlModel(String url, int type) {
        super(HttpManager.resolveUrl(url));
    }
}
