/*
 * Wraps a Glide RequestBuilder and, after each option, stores the builder Glide returns, so the
 * chain works whether Glide hands back the same object or a new one. Options are only recorded
 * until into starts the load. getRequest exposes the current Glide request, which lets one builder
 * serve as another's thumbnail.
 */
package image;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ViewTarget;

import request.ImageRequestOptions;

/**
 * One image load being set up; each option changes the Glide request and returns this builder.
 */
public class ImageRequestBuilder<T> {
    /**
     * Not final, because every option reassigns it to the builder Glide returned.
     */
    private RequestBuilder<T> mBuilder;

    public ImageRequestBuilder(RequestBuilder<T> builder) {
        mBuilder = builder;
    }

    /**
     * The Glide request as set up so far.
     */
    public RequestBuilder<T> getRequest() {
        return mBuilder;
    }

    public ImageRequestBuilder<T> placeholder(int resourceId) {
        mBuilder = mBuilder.placeholder(resourceId);
        return this;
    }

    /**
     * Crops to the view and rounds the corners by radius pixels.
     */
    public ImageRequestBuilder<T> roundedCorners(int radius) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the image already
        // cropped to the view's size.
        mBuilder = mBuilder.transform(new CenterCrop(), new RoundedCorners(radius));
        return this;
    }

    public ImageRequestBuilder<T> override(int width, int height) {
        mBuilder = mBuilder.override(width, height);
        return this;
    }

    /**
     * Square size: Glide uses the one value for both width and height.
     */
    public ImageRequestBuilder<T> override(int size) {
        mBuilder = mBuilder.override(size);
        return this;
    }

    public ImageRequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        mBuilder = mBuilder.diskCacheStrategy(strategy);
        return this;
    }

    public ImageRequestBuilder<T> apply(ImageRequestOptions options) {
        // Merges the Glide options held by the ImageRequestOptions into this request.
        mBuilder = mBuilder.apply(options.getOptions());
        return this;
    }

    /**
     * Unlike a plain transform, Glide skips this for resources that are not of resourceClass
     * instead of failing the load.
     */
    public <Y> ImageRequestBuilder<T> optionalTransform(Class<Y> resourceClass, Transformation<Y> transformation) {
        mBuilder = mBuilder.optionalTransform(resourceClass, transformation);
        return this;
    }

    public ImageRequestBuilder<T> transition(TransitionOptions<?, ? super T> transitionOptions) {
        mBuilder = mBuilder.transition(transitionOptions);
        return this;
    }

    public ImageRequestBuilder<T> listener(RequestListener<T> listener) {
        mBuilder = mBuilder.listener(listener);
        return this;
    }

    /**
     * Shows the thumbnail request's image until this one's arrives.
     */
    public ImageRequestBuilder<T> thumbnail(ImageRequestBuilder<T> thumbnail) {
        // Takes the thumbnail builder's Glide request as it stands at this call.
        mBuilder = mBuilder.thumbnail(thumbnail.getRequest());
        return this;
    }

    public ViewTarget<ImageView, T> into(ImageView view) {
        // Starts the load into the view and returns Glide's target for it, which can later be used
        // to clear the request.
        return mBuilder.into(view);
    }
}
