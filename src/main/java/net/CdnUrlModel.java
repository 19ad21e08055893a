package net;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * An image address on the sticker CDN, as a model Glide loads.
 */
public class CdnUrlModel extends GlideUrl {
    public CdnUrlModel(String url) {
        super(url);
    }
}
