/*
 * A Glide listener for the video screen's cover image: it makes activity.coverImage visible when
 * the image arrives and invisible when loading fails.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvalia.app.youtube.ui.YTVideoPlayActivity;

/**
 * Shows the video screen's cover once it loaded and hides it when it cannot load.
 */
public class ImageLoadListener implements RequestListener<Drawable> {
    private final YTVideoPlayActivity activity;

    /**
     * The action number is accepted but not kept; every instance behaves the same.
     */
    public ImageLoadListener(YTVideoPlayActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // INVISIBLE rather than GONE, so the cover still takes up its space in the layout.
        activity.coverImage.setVisibility(View.INVISIBLE);
        // Returning false leaves Glide to finish as usual, setting the error drawable or the
        // loaded image on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        activity.coverImage.setVisibility(View.VISIBLE);
        return false;
    }
}
