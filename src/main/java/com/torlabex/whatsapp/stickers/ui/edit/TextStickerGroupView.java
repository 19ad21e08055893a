/*
 * Holds text sticker views and tracks which one is current. A sticker becomes current when it is
 * added, or when a touch-down lands inside it, and a touch-down also notifies the listener. Every
 * child is cast to TextStickerView, so the group must contain only those views.
 */
package com.torlabex.whatsapp.stickers.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class TextStickerGroupView extends RelativeLayout {

    public interface StickerViewSelectListener {
        void onStickerViewSelected();
    }

    private TextStickerView mCurrentTextStickerView;

    private StickerViewSelectListener mStickerViewSelectListener;

    public TextStickerGroupView(Context context) {
        this(context, null);
    }

    public TextStickerGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The new sticker becomes current without notifying the selection listener.
     */
    public void addTextStickerView(TextStickerView stickerView) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(stickerView, layoutParams);
        mCurrentTextStickerView = stickerView;
    }

    public void cleanHelpBox() {
        for (int i = 0; i < getChildCount(); i++) {
            TextStickerView stickerView = (TextStickerView) getChildAt(i);
            stickerView.clearHelpBox();
        }
    }

    public void clear() {
        removeAllViews();
    }

    /**
     * True as soon as at least one sticker child exists.
     */
    public boolean shouldMerge() {
        return getChildCount() > 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // All children are checked on touch-down. If several contain the point, the last in child
        // order ends up current, and the listener fires once for each hit. Stickers that were not
        // hit lose their help box, and the event still goes on to the children through super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < getChildCount(); i++) {
                TextStickerView stickerView = (TextStickerView) getChildAt(i);
                if (stickerView.contains(ev.getX(), ev.getY())) {
                    mCurrentTextStickerView = stickerView;
                    if (mStickerViewSelectListener != null) {
                        mStickerViewSelectListener.onStickerViewSelected();
                    }
                } else {
                    stickerView.clearHelpBox();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Null until a sticker is added or hit by a touch.
     */
    public TextStickerView getCurrentTextStickerView() {
        return mCurrentTextStickerView;
    }

    public void setOnStickerViewSelectListener(StickerViewSelectListener listener) {
        mStickerViewSelectListener = listener;
    }
}
