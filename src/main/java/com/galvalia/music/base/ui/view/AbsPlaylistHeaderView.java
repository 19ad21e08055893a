/*
 * Base view for playlist headers that keeps a main colour taken from artwork and refreshes when
 * the music library changes. Subclasses pass mRequestListener to their Glide loads; when an image
 * arrives its colour is computed, stored and pushed to the listener. While the view is attached it
 * is registered with ReceiverManager for MusicItemContract.CONTENT_URI, and mLibraryTask forwards
 * those notifications to onLibraryChanged, which subclasses override.
 */
package com.galvalia.music.base.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torlabex.download.engine.db.MusicItemContract;

import si.ReceiverManager;

/**
 * The header of a playlist page. Its artwork, loaded with mRequestListener, gives the page its
 * main colour; a change in the music library calls onLibraryChanged while it is shown.
 */
public abstract class AbsPlaylistHeaderView extends FrameLayout {
    public interface OnMainColorChangedListener {
        void onMainColorChanged(int mainColor);
    }

    /**
     * The colour that getMainColor returns until the first artwork has loaded.
     */
    private static final int DEFAULT_COLOR = 0xFF333333;

    private int mMainColor = DEFAULT_COLOR;
    private OnMainColorChangedListener mOnMainColorChangedListener;
    /**
     * Kept as a field so the very same Runnable is given to register and unregister. A new lambda
     * on each call would not match the registered one.
     */
    private final Runnable mLibraryTask = this::onLibraryChanged;

    protected final RequestListener<Drawable> mRequestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // A failed load leaves the previous main colour in place. Returning false lets Glide
            // carry on with its usual failure handling.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            mMainColor = mainColor(resource);
            if (mOnMainColorChangedListener != null) {
                mOnMainColorChangedListener.onMainColorChanged(mMainColor);
            }
            // Returning false lets Glide still put the drawable into its target; the listener only
            // reads the drawable.
            return false;
        }
    };

    public AbsPlaylistHeaderView(Context context) {
        this(context, null);
    }

    public AbsPlaylistHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMainColor() {
        return mMainColor;
    }

    public void setOnMainColorChangedListener(OnMainColorChangedListener listener) {
        mOnMainColorChangedListener = listener;
    }

    public String getArtworkUrl() {
        return null;
    }

    /**
     * Does nothing here; subclasses override it to refresh their content.
     */
    public void onLibraryChanged() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ReceiverManager.getInstance().register(this, mLibraryTask, 300L, MusicItemContract.CONTENT_URI);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops library changes from reaching a view that is no longer on
        // screen.
        ReceiverManager.getInstance().unregister(this, mLibraryTask);
    }

    /** The mean colour of the drawable, opaque. */
    static int mainColor(Drawable drawable) {
        Bitmap bitmap;
        // A bitmap drawable's own bitmap is used as it is. Any other drawable is drawn into a new
        // ARGB_8888 bitmap at its intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Intrinsic sizes are -1 for drawables that have none, so each side is raised to at
            // least 1 pixel.
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return ThirdPlaylistHeaderView.averageColor(bitmap);
    }
}
