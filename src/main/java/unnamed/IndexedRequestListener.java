/*
 * A Glide listener that, for index 4, updates a GifView's progress and retry views when its image
 * load ends.
 */
package unnamed;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torlabex.whatsapp.gif.ui.view.GifView;

/**
 * The end of a GIF view's image load; the case number says which view.
 */
public class IndexedRequestListener<T> implements RequestListener<T> {
    private final Object target;
    private final int index;

    public IndexedRequestListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<T> t, boolean isFirstResource) {
        // Only case 4 acts; other indexes let the load end without changing any view.
        if (index == 4) {
            // The retry view takes the failed image's place.
            GifView view = (GifView) target;
            // The spinner is hidden in both outcomes; only a failure also shows the retry view.
            view.mProgressBar.setVisibility(View.GONE);
            view.mRefreshView.setVisibility(View.VISIBLE);
        }
        // Returning false lets Glide go on to show its error drawable on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> t, DataSource dataSource, boolean isFirstResource) {
        if (index == 4) {
            ((GifView) target).mProgressBar.setVisibility(View.GONE);
        }
        // False here lets Glide put the loaded resource into the target itself.
        return false;
    }
}
