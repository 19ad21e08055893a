/*
 * Shows one sticker pack cover image. When the enablePreview XML attribute is true, a long press
 * opens a StickerPreviewDialog for the cover last passed to showSticker, and the dialog closes
 * when the touch ends. A plain tap goes to the item click listener if one is set, and otherwise
 * opens the same preview.
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import data.PackCover;

import dialog.StickerPreviewDialog;

import image.ImageLoader;

import res.AppIds;
import res.AppLayouts;
import res.DrawableIds;
import res.StyleableAttrs;

public class StickerView extends RelativeLayout {
    private ImageView stickerIV;
    private View.OnClickListener mOnItemClickListener;

    private PackCover mCurrentPackItemInfo;
    private StickerPreviewDialog mStickerPreviewDialog;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(AppLayouts.sticker_view, this);

        stickerIV = findViewById(AppIds.sticker_iv);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.StickerView);
        // The attribute defaults to false, and then no listeners are attached to the image at all.
        boolean enablePreview = ta.getBoolean(StyleableAttrs.StickerView_enablePreview, false);
        if (enablePreview) {
            stickerIV.setOnLongClickListener(v -> {
                showPreviewStickerWindow();
                return true;
            });
            stickerIV.setOnTouchListener((v, event) -> {
                // The preview stays open only while the finger is held down
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    dismissPreviewStickerWindows();
                }
                // Returning false leaves the event unconsumed, so the long-click and click
                // listeners still receive it.
                return false;
            });
            stickerIV.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v);
                } else {
                    showPreviewStickerWindow();
                }
            });
        }
        ta.recycle();
    }

    public void showSticker(PackCover packItemInfo) {
        mCurrentPackItemInfo = packItemInfo;
        // packItemInfo must not be null, since getCoverUrl is called on it directly.
        ImageLoader.with(getContext())
                .load(packItemInfo.getCoverUrl())
                .placeholder(DrawableIds.sticker_placeholder)
                .into(stickerIV);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void dismissPreviewStickerWindows() {
        if (mStickerPreviewDialog != null) {
            try {
                mStickerPreviewDialog.dismiss();
                // The reference is cleared only when dismiss succeeds. If dismiss throws, the
                // exception is swallowed and the dialog stays referenced.
                mStickerPreviewDialog = null;
            } catch (Exception ex) {
                // ignore
            }
        }
    }

    private void showPreviewStickerWindow() {
        // Each call builds a new dialog and overwrites the reference to any earlier one.
        mStickerPreviewDialog = new StickerPreviewDialog(getContext(), mCurrentPackItemInfo);
        mStickerPreviewDialog.show();
    }
}
