/*
 * Shows the cover of the shared MediaPlayer's current song and reports a colour taken from it.
 * Covers arrive through onParseSuccess, either from the player's parse callbacks while attached or
 * from onResume, which re-reads the current song. Glide loads the bitmap, and the result both sets
 * the image and notifies the listener with the colour and the bitmap.
 */
package com.galvalia.music.base.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;

import playback.PlayParseListener;

/**
 * The player page's music header: the current song's cover. The cover's average colour becomes
 * the page's main colour.
 */
public class MusicPlayHeaderView extends FrameLayout implements PlayParseListener {
    public interface OnMainColorChangedListener {
        void onMainColorChanged(int color, Bitmap bitmap);
    }

    private final ImageView mCoverIV;
    private OnMainColorChangedListener mListener;
    /**
     * URL of the last cover requested; onParseSuccess compares against it to skip reloading the
     * same cover.
     */
    private String mCoverUrl;

    public MusicPlayHeaderView(Context context) {
        this(context, null);
    }

    public MusicPlayHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCoverIV = new ImageView(context);
        mCoverIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverIV, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnMainColorChangedListener(OnMainColorChangedListener listener) {
        mListener = listener;
    }

    public void onResume() {
        // Attaching registers only for later parses, so the owner calls this to pick up the song
        // already playing.
        onParseSuccess(MediaPlayer.getInstance().getCurrentMusic());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MediaPlayer.getInstance().addParseListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MediaPlayer.getInstance().removeParseListener(this);
    }

    @Override
    public void onParseSuccess(MusicItemInfo info) {
        String url = info == null ? null : info.getPosterUrl();
        // A song without a poster, or the same poster again, keeps the cover already shown and
        // sends no new colour.
        if (url == null || url.equals(mCoverUrl)) {
            return;
        }
        // Recorded before the load finishes, so a repeat call with this URL is skipped even while
        // the first load is still running.
        mCoverUrl = url;
        // The application context ties the request to the app's lifecycle rather than to an
        // activity.
        Glide.with(getContext().getApplicationContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                mCoverIV.setImageBitmap(bitmap);
                if (mListener != null) {
                    mListener.onMainColorChanged(averageColor(bitmap), bitmap);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    private static int averageColor(Bitmap bitmap) {
        // Scaling to a single pixel with filtering blends the image into one colour, and then
        // alpha is dropped. For example, a pixel 0x80FF0000 becomes Color.rgb(255, 0, 0) =
        // 0xFFFF0000, fully opaque.
        int color = Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0);
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }
}
