/*
 * Listens to the Glide load of the playlist header's artwork. When the artwork arrives, it derives
 * one colour from it and passes that colour, with the bitmap, to the header view; a failed load
 * changes nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvalia.app.youtube.ui.view.YTPlaylistHeaderView;

/**
 * Colours the playlist header after its artwork: the artwork's average colour, and the artwork
 * blurred behind it.
 */
public class ArtworkRequestListener implements RequestListener<Drawable> {
    private final YTPlaylistHeaderView view;

    public ArtworkRequestListener(YTPlaylistHeaderView view, int action) {
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (resource instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            // Scaling down to a single pixel with filtering blends the whole image, so that pixel
            // approximates its average colour.
            Bitmap pixel = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
            int color = pixel.getPixel(0, 0);
            // Rebuilding the colour from red, green and blue drops the alpha, so a translucent
            // artwork still gives an opaque colour.
            view.changeMainColor(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)), bitmap);
        }
        // Returning false leaves Glide to put the drawable into its target as usual.
        return false;
    }
}
