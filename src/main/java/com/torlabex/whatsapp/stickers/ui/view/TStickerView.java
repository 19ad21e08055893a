/*
 * Shows one sticker either as a Lottie animation in an RLottieImageView or as an image in an
 * ImageView, chosen by whether its URL path ends in webp. The Lottie path tags the view with the
 * URL and applies a LottieLoader result only if its URL still matches the tag. The image path
 * loads CDN URLs through ImageLoader, with different requests for animated stickers, list display
 * and preview mode. When enablePreview is set, both child views open a TStickerPreviewDialog for
 * the current sticker on long press, or on a tap with no item listener, and close it when the
 * touch ends.
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.torlabex.whatsapp.stickers.telegram.TStickerSet;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import request.ImageRequestOptions;

import java.io.File;

import net.CdnUrlModel;
import net.UrlUtils;

import data.LottieLoader;

import log.Logger;

import org.telegram.ui.Components.RLottieDrawable;
import org.telegram.ui.Components.RLottieImageView;

import dialog.TStickerPreviewDialog;

import util.AppUtils;

import image.ImageLoader;
import image.ImageRequestBuilder;

import res.AppIds;
import res.AppLayouts;
import res.DrawableIds;
import res.StyleableAttrs;

public class TStickerView extends RelativeLayout {
    private RLottieImageView lottieAnimationView;
    private ImageView webpStickerIV;
    private View.OnClickListener mOnItemClickListener;

    private TStickerSet.TSticker mCurrentSticker;
    private TStickerPreviewDialog mStickerPreviewDialog;

    private View loadingView;

    /**
     * Read from the previewMode attribute. For static image stickers it selects the full sticker
     * with a thumbnail instead of the thumbnail alone.
     */
    private boolean isPreviewMode;

    public TStickerView(Context context) {
        this(context, null);
    }

    public TStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(AppLayouts.t_sticker_view, this);

        lottieAnimationView = findViewById(AppIds.lottie_animation_view);
        webpStickerIV = findViewById(AppIds.webp_sticker_iv);
        loadingView = findViewById(AppIds.loading_view);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.TStickerView);
        isPreviewMode = ta.getBoolean(StyleableAttrs.TStickerView_previewMode, false);
        boolean enablePreview = ta.getBoolean(StyleableAttrs.TStickerView_enablePreview, false);
        if (enablePreview) {
            lottieAnimationView.setOnLongClickListener(v -> {
                showPreviewStickerWindow();
                return true;
            });
            lottieAnimationView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    dismissPreviewStickerWindows();
                }
                // Hands the event to RelativeLayout.onTouchEvent of this view and returns that
                // result. A true result consumes the event before the child view's own click
                // handling.
                return super.onTouchEvent(event);
            });
            lottieAnimationView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v);
                } else {
                    showPreviewStickerWindow();
                }
            });

            webpStickerIV.setOnLongClickListener(v -> {
                showPreviewStickerWindow();
                return true;
            });
            webpStickerIV.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    dismissPreviewStickerWindows();
                }
                return super.onTouchEvent(event);
            });
            webpStickerIV.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v);
                } else {
                    showPreviewStickerWindow();
                }
            });
        }

        ta.recycle();
    }

    /**
     * Converts the raw sticker URL to its CDN form through LottieLoader, for both the Lottie and
     * the image paths.
     */
    public String getStickerCdnUrl(TStickerSet.TSticker sticker) {
        String url = sticker.stickerUrl;
        return LottieLoader.getInstance().toCdnUrl(url);
    }

    public String getThumbCdnUrl(TStickerSet.TSticker sticker) {
        // A sticker with no thumbnail URL falls back to the full sticker URL.
        if (TextUtils.isEmpty(sticker.thumbUrl)) {
            return getStickerCdnUrl(sticker);
        }

        return LottieLoader.getInstance().toCdnUrl(sticker.thumbUrl);
    }

    public void loadSticker(TStickerSet.TSticker sticker) {
        mCurrentSticker = sticker;
        // Any URL that isWebp rejects, including an empty one, goes to the Lottie path.
        if (isWebp(sticker.stickerUrl)) {
            showWebpSticker(sticker);
        } else {
            showTgsSticker(sticker);
        }
    }

    /**
     * Only the Lottie view is affected. Image stickers keep playing as ImageLoader drives them.
     */
    public void pauseAnimate() {
        lottieAnimationView.stopAnimation();
    }

    public void resumeAnimate() {
        lottieAnimationView.playAnimation();
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void dismissPreviewStickerWindows() {
        if (mStickerPreviewDialog != null) {
            try {
                mStickerPreviewDialog.dismiss();
                mStickerPreviewDialog = null;
            } catch (Exception ex) {
                // ignore
            }
        }
    }

    private void showPreviewStickerWindow() {
        mStickerPreviewDialog = new TStickerPreviewDialog(getContext(), mCurrentSticker);
        mStickerPreviewDialog.show();
    }

    private void showTgsSticker(TStickerSet.TSticker sticker) {
        // An empty URL leaves the view exactly as it was, showing whatever was loaded before.
        if (TextUtils.isEmpty(sticker.stickerUrl)) return;

        lottieAnimationView.setVisibility(VISIBLE);
        // Clears the old drawable so a reused view does not show the previous sticker while the
        // new one loads.
        lottieAnimationView.clearAnimationDrawable();
        loadingView.setVisibility(VISIBLE);
        webpStickerIV.setVisibility(GONE);

        // A later loadSticker overwrites this tag. For example, if the view asked for A and then
        // B, A's callback arrives with URL A, sees tag B, and is ignored.
        setTag(sticker.stickerUrl);
        LottieLoader.getInstance().load(sticker.stickerUrl, new LottieLoader.LottieLoadCallback() {
            private void applyAnimation(String url, RLottieDrawable drawable) {
                // Ignore results for a sticker this view no longer shows
                if (!TextUtils.isEmpty(url) && url.equals(getTag())) {
                    setAnimation(drawable);
                    loadingView.setVisibility(GONE);
                }
            }

            @Override
            public void onFailed(String url) {
                // Loader callbacks are posted to the UI thread before any view is touched.
                AppUtils.runOnUiThread(() -> {
                    if (!TextUtils.isEmpty(url) && url.equals(getTag())) {
                        lottieAnimationView.clearAnimationDrawable();
                        loadingView.setVisibility(GONE);
                    }
                });
            }

            @Override
            public void onLoaded(String url, RLottieDrawable lottieDrawable, File cacheFile) {
                AppUtils.runOnUiThread(() -> applyAnimation(url, lottieDrawable));
            }
        });
    }

    private void showWebpSticker(TStickerSet.TSticker sticker) {
        lottieAnimationView.setVisibility(GONE);
        webpStickerIV.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);

        // Animated stickers load the full CDN URL. CircleCrop is applied only when the result is a
        // GifDrawable, because optionalTransform skips other resource types.
        if (sticker.isIsAnimated) {
            CircleCrop transform = new CircleCrop();
            ImageLoader.with(getContext())
                    .loadModel(new CdnUrlModel(getStickerCdnUrl(sticker)))
                    .optionalTransform(GifDrawable.class, new GifDrawableTransformation(transform))
                    .placeholder(DrawableIds.sticker_placeholder)
                    .into(webpStickerIV);
        } else if (!isPreviewMode) {
            // Static stickers outside preview mode load only the thumbnail, with a 300 ms
            // cross-fade from the placeholder.
            DrawableCrossFadeFactory sizeOptions = new DrawableCrossFadeFactory.Builder(300)
                    .setCrossFadeEnabled(true)
                    .build();
            ImageLoader.with(getContext())
                    .loadModel(new CdnUrlModel(getThumbCdnUrl(sticker)))
                    .apply(new ImageRequestOptions().placeholder(DrawableIds.sticker_placeholder))
                    .transition(DrawableTransitionOptions.with(sizeOptions))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                            // Returning false after logging lets ImageLoader finish the failure
                            // with its default handling on the target.
                            Logger.error("load sticker error, url: " + getThumbCdnUrl(sticker), e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o,
                                         Target<Drawable> target, DataSource dataSource, boolean b) {
                            return false;
                        }
                    })
                    .into(webpStickerIV);
        } else {
            // Preview mode loads the full sticker URL.
            ImageRequestBuilder<Drawable> reqBuilder = ImageLoader.with(getContext())
                    .loadModel(new CdnUrlModel(getStickerCdnUrl(sticker)))
                    .placeholder(DrawableIds.sticker_placeholder);

            if (isPreviewMode) {
                // The thumbnail request, built with withView(this), is shown until the full image
                // arrives.
                reqBuilder = reqBuilder.thumbnail(ImageLoader.withView(this).loadModel(new CdnUrlModel(getThumbCdnUrl(sticker))));
            }
            reqBuilder.into(webpStickerIV);
        }
    }

    /**
     * http URLs compare only the path, so a query string after the file name does not hide the
     * extension. The check is for the bare suffix webp, with no dot.
     */
    private boolean isWebp(String url) {
        if (TextUtils.isEmpty(url)) return false;

        if (TextUtils.isEmpty(url)) return false;

        if (url.startsWith("http")) {
            return UrlUtils.getPath(url).endsWith("webp");
        } else {
            return url.endsWith("webp");
        }
    }

    /**
     * The drawable is started right after it is set, so a loaded Lottie sticker plays without a
     * separate resumeAnimate call.
     */
    private void setAnimation(RLottieDrawable lottieDrawable) {
        lottieAnimationView.setAnimation(lottieDrawable);
        lottieAnimationView.playAnimation();
    }
}
