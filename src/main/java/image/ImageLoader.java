package image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Starts Glide image loads: with gives a loader bound to the context's or view's lifecycle, and
 * each load gives an ImageRequestBuilder for the model.
 */
public class ImageLoader {
    private final RequestManager mRequestManager;

    protected ImageLoader(RequestManager requestManager) {
        mRequestManager = requestManager;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public static ImageLoader with(View view) {
        return new ImageLoader(Glide.with(view));
    }

    public static ImageLoader withView(View view) {
        return with(view);
    }

    /**
     * model is anything Glide loads: a URL or path String, a Uri, a File, a resource id...
     */
    public ImageRequestBuilder<Drawable> load(Object model) {
        return new ImageRequestBuilder<>(mRequestManager.load(model));
    }

    /**
     * A local file path (or a URL).
     */
    public ImageRequestBuilder<Drawable> loadPath(String path) {
        return new ImageRequestBuilder<>(mRequestManager.load(path));
    }

    /**
     * A model object that Glide has a loader for.
     */
    public ImageRequestBuilder<Drawable> loadModel(Object model) {
        return load(model);
    }
}
