/*
 * Collects Glide RequestOptions step by step: each method replaces the held options with the
 * result of the matching Glide call and returns this, so calls can be chained and getOptions gives
 * the final result.
 */
package request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options to apply to an ImageRequestBuilder.
 */
public class ImageRequestOptions {
    /**
     * Reassigned by each builder call, since Glide's methods return the options to keep.
     */
    private RequestOptions mOptions = new RequestOptions();

    public ImageRequestOptions() {
    }

    public RequestOptions getOptions() {
        return mOptions;
    }

    public ImageRequestOptions placeholder(int resourceId) {
        mOptions = mOptions.placeholder(resourceId);
        return this;
    }

    protected ImageRequestOptions withTransform(Transformation<Bitmap> transformation) {
        mOptions = mOptions.transform(transformation);
        return this;
    }

    /**
     * transform, bitmapTransform and circleCrop all do the same thing here: each starts from fresh
     * options and adds the given transformation.
     */
    public static ImageRequestOptions transform(Transformation<Bitmap> transformation) {
        return new ImageRequestOptions().withTransform(transformation);
    }

    public static ImageRequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        return new ImageRequestOptions().withTransform(transformation);
    }

    public static ImageRequestOptions circleCrop(CircleCrop circleCrop) {
        return new ImageRequestOptions().withTransform(circleCrop);
    }
}
