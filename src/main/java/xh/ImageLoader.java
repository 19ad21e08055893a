package xh;

import com.bumptech.glide.RequestManager;

/**
 * The image loads of image.ImageLoader; with is inherited from it.
 */
public class ImageLoader extends image.ImageLoader {
    protected ImageLoader(RequestManager requestManager) {
        super(requestManager);
    }
}
