/*
 * Subclasses request.ImageRequestOptions and adds a static factory that builds options applying
 * one bitmap Transformation.
 */
package e5;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * The Glide request options of request.ImageRequestOptions.
 */
public class ImageRequestOptions extends request.ImageRequestOptions {
    public ImageRequestOptions() {
    }

    public static ImageRequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        // The cast works only if withTransform returns an instance of this subclass, such as the
        // new object itself.
        return (ImageRequestOptions) new ImageRequestOptions().withTransform(transformation);
    }
}
