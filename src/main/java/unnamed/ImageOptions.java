/*
 * A RequestOptions subclass with a factory that builds one with a bitmap transformation applied.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/** Glide request options that transform the image. */
public class ImageOptions extends RequestOptions {
    public static ImageOptions transformOf(Transformation<Bitmap> transformation) {
        // The cast relies on transform returning the ImageOptions it was called on.
        return (ImageOptions) new ImageOptions().transform(transformation);
    }
}
