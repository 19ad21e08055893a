/*
 * Frame that loads one Result's animated image through Glide as a FrameSequenceDrawable, sized to
 * the given width and showing a colored placeholder meanwhile. Four styled attributes switch
 * height adjustment, the progress bar, varied placeholders and the favorite badge. Clicks and long
 * clicks go through listener objects into the static call* methods, which forward to
 * GifClickListener or the share helper. The refresh view repeats the same render call.
 * updateFavoriteStatus hands work to TaskExecutor, and checkFavorite posts the DAO lookup's flag
 * to the UI thread.
 */
package com.torlabex.whatsapp.gif.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.rastermill.FrameSequenceDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mp4mp3.R;
import com.tenor.android.core.model.impl.Result;
import com.dalmelia.lib.uitls.TaskExecutor;

import np.NPFog;

import unnamed.IndexedLongClickListener;
import unnamed.FavoriteGifDao;
import com.bumptech.glide.RequestBuilder;
import unnamed.IndexedFlagRunnable;
import unnamed.IndexedRequestListener;
import unnamed.FrameSequenceOptions;
import unnamed.IndexedTaskRunnable;
import unnamed.RerenderClickListener;
import unnamed.ResultClickListener;
import unnamed.GifPalette;
import unnamed.CacheStrategy;
import unnamed.GifClickListener;
import unnamed.StyleableAttrs;
import unnamed.AppUtils;
import unnamed.GifShareHelper;

public class GifView extends FrameLayout {

    public ProgressBar mProgressBar;
    public View mRefreshView;
    private GifClickListener mGifClickListener;

    private boolean mShouldAdjustHeight = true;
    private boolean mShouldShowProgressbar = true;
    private boolean mShouldRandomBG = true;
    private boolean mShouldShowFavorite = true;

    private View mDirectSendView;
    private ImageView mGifIV;
    private View mFavoriteStatusView;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(NPFog.d(2114789804), this);

        // Attribute indexes map to 0 adjust height, 1 random background, 2 favorite badge and 3
        // progress bar; each defaults to true when unset.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.GIF_VIEW);
        mShouldAdjustHeight = ta.getBoolean(0, true);
        mShouldShowProgressbar = ta.getBoolean(3, true);
        mShouldRandomBG = ta.getBoolean(1, true);
        mShouldShowFavorite = ta.getBoolean(2, true);

        mProgressBar = findViewById(R.id.loadingView);
        mGifIV = (ImageView) findViewById(R.id.gifIV);
        mFavoriteStatusView = findViewById(R.id.favoriteIV);
        mDirectSendView = findViewById(R.id.directSendView);
        mRefreshView = findViewById(R.id.refreshView);

        // Fixed once from the attribute; setFavoriteVisible later combines it with each favorite
        // lookup.
        mFavoriteStatusView.setVisibility(mShouldShowFavorite ? View.VISIBLE : View.GONE);

        // Recycled only after all four attribute reads, since the TypedArray cannot be read
        // afterwards.
        ta.recycle();
    }

    // Static entry points used by the listener and task classes.
    public static boolean callHandleLongClick(GifView gifView, Result result, View view) {
        return gifView.handleLongClick(result, view);
    }

    public static void callReRender(GifView gifView, Result result, int index, int width, boolean useSmallImage, boolean isForEdit, View view) {
        gifView.reRender(result, index, width, useSmallImage, isForEdit, view);
    }

    public static void callCheckFavorite(GifView gifView, Result result) {
        gifView.checkFavorite(result);
    }

    public static void callHandleShare(GifView gifView, Result result, View view) {
        gifView.handleShare(result, view);
    }

    public static void callHandleSend(GifView gifView, Result result, View view) {
        gifView.handleSend(result, view);
    }

    public static void callSetFavoriteVisible(GifView gifView, boolean visible) {
        gifView.setFavoriteVisible(visible);
    }

    private void reRender(Result result, int index, int width, boolean useSmallImage, boolean isForEdit, View view) {
        render(result, index, width, useSmallImage, isForEdit);
    }

    private void handleSend(Result result, View view) {
        if (mGifClickListener != null) {
            mGifClickListener.onGifClick(result);
        }
    }

    private boolean handleLongClick(Result result, View view) {
        if (mGifClickListener != null) {
            mGifClickListener.onGifLongClick(result);
        }
        // Always returns true, so the long press is consumed even when no listener is set.
        return true;
    }

    private void handleShare(Result result, View view) {
        GifShareHelper.share(getContext(), result);
    }

    private void setFavoriteVisible(boolean visible) {
        // The badge shows only when the attribute allows it and the item is a favorite.
        mFavoriteStatusView.setVisibility(mShouldShowFavorite && visible ? View.VISIBLE : View.GONE);
    }

    private void checkFavorite(Result result) {
        boolean finalIsFavorite = FavoriteGifDao.contains(-1L, result.getId());
        // The view change goes through runOnUiThread because Android views may only be changed on
        // the UI thread.
        AppUtils.runOnUiThread(new IndexedFlagRunnable(9, this, finalIsFavorite));
    }

    public void render(Result result, int index, int width, boolean useSmallImage) {
        render(result, index, width, useSmallImage, false);
    }

    public void render(Result result, int index, int width, boolean useSmallImage, boolean isForEdit) {
        if (mShouldAdjustHeight) {
            ViewGroup.LayoutParams layoutParams = mGifIV.getLayoutParams();
            // Height is width divided by aspect ratio, truncated; for example 522 / 1.5 gives 348
            // px. The refresh view gets the same params so it covers the image.
            layoutParams.height = (int) (width / result.getImageAspectRadio());
            mGifIV.setLayoutParams(layoutParams);
            mRefreshView.setLayoutParams(layoutParams);
        }
        if (mShouldShowProgressbar) {
            mProgressBar.setVisibility(VISIBLE);
        }

        // Hidden at the start of each render; its listener captures these exact arguments to
        // repeat this render.
        mRefreshView.setVisibility(GONE);
        mRefreshView.setOnClickListener(new RerenderClickListener(this, result, index, width, useSmallImage, isForEdit));

        if (!isForEdit) {
            getContext();
        }
        mDirectSendView.setVisibility(GONE);

        updateFavoriteStatus(result);
        mGifIV.setOnClickListener(new ResultClickListener(this, result, 0));
        RequestBuilder<FrameSequenceDrawable> request = com.bumptech.glide.Glide.with(this).as(FrameSequenceDrawable.class).set(FrameSequenceOptions.ENABLED, Boolean.TRUE)
                .load(result.getImageUrl(getContext(), useSmallImage));
        int placeholderRes;
        if (mShouldRandomBG) {
            // Java's % keeps the sign, so a negative index is made positive first. For example, -7
            // becomes 7, and with a 4-entry array index 7 picks entry 3.
            if (index < 0) {
                GifPalette palette = GifPalette.INSTANCE;
                index = Math.abs(index);
            }
            int[] drawables = GifPalette.DRAWABLES;
            placeholderRes = drawables[index % drawables.length];
        } else {
            // A single fixed placeholder when varied backgrounds are turned off.
            placeholderRes = R.drawable.color_gif_palette_9;
        }
        RequestBuilder<FrameSequenceDrawable> builder = request.placeholder(placeholderRes)
                .diskCacheStrategy(CacheStrategy.STANDARD)
                .listener(new IndexedRequestListener<>(this, 4));
        // With useSmallImage, the main load uses the small URL, and a second request for the other
        // URL is attached as Glide's thumbnail.
        if (useSmallImage) {
            builder.thumbnail(com.bumptech.glide.Glide.with(this).as(FrameSequenceDrawable.class).load(result.getImageUrl(getContext(), false)));
        }
        builder.into(mGifIV);
        // Long-click and direct-send listeners are rebuilt on each render so they carry the
        // current Result.
        mGifIV.setOnLongClickListener(new IndexedLongClickListener(3, this, result));
        mDirectSendView.setOnClickListener(new ResultClickListener(this, result, 1));
    }

    public void setGifClickListener(GifClickListener gifClickListener) {
        mGifClickListener = gifClickListener;
    }

    public void updateFavoriteStatus(Result result) {
        TaskExecutor.execute(new IndexedTaskRunnable(9, this, result));
    }
}
