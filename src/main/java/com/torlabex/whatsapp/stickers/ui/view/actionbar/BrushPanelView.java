/*
 * Brush controls panel: it inflates its layout, binds child views, and turns their clicks and
 * palette picks into calls on two optional listeners. A colour picked in the embedded palette
 * tints the status icon and is passed on as the new brush colour. The erasure button is a
 * selected-state toggle whose new state is reported each time it flips. Opening the palette slides
 * it in, and the BackablePanel methods let a host slide it out again.
 */
package com.torlabex.whatsapp.stickers.ui.view.actionbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import anim.AnimationEndListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import res.AnimIds;
import res.AppLayouts;

public class BrushPanelView extends LinearLayout implements BackablePanel {
    public interface BrushActionListener {
        void onBrushColorChanged(int color);

        void onBrushSizeChanged(int size);

        void onErasureToggled(boolean on);

        void onBrushUndo();
    }

    public interface BrushWillChangeListener {
        void onBrushColorSelected();

        void onBrushSizeSelected();
    }

    @BindView
    ColorPaletteView mColorPaletteView;
    @BindView
    ImageView mBrushStatusColorIV;
    @BindView
    ImageView mErasureBtn;

    public BrushPanelView(Context context) {
        this(context, null);
    }

    public BrushPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(AppLayouts.BRUSH_PANEL, this);
        ButterKnife.bind(this);

        // Registered after binding because mColorPaletteView is null until ButterKnife.bind has
        // run.
        mColorPaletteView.setOnColorPickListener(new ColorPaletteView.OnColorPickListener() {
            @Override
            public void onColorPicked(int color) {
                mBrushStatusColorIV.setImageTintList(ColorStateList.valueOf(color));
                if (mOnBrushListener != null) {
                    mOnBrushListener.onBrushColorChanged(color);
                }
            }
        });
    }

    @OnClick
    protected void onErasureBtnClicked() {
        toggleErasure();
    }

    private void toggleErasure() {
        // The button's selected state is the only record of erasure mode, and the listener gets
        // the state after the flip.
        mErasureBtn.setSelected(!mErasureBtn.isSelected());
        if (mOnBrushListener != null) {
            mOnBrushListener.onErasureToggled(mErasureBtn.isSelected());
        }
    }

    @OnClick
    protected void onBrushColorBtnClicked() {
        mColorPaletteView.setVisibility(VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getContext(), AnimIds.ANIM_IN);
        mColorPaletteView.startAnimation(anim);

        if (mWillChangeListener != null) {
            mWillChangeListener.onBrushColorSelected();
        }

        // Opening the palette leaves erase mode: toggleErasure clears the button and reports
        // onErasureToggled(false) before any colour can be picked.
        if (mErasureBtn.isSelected()) {
            toggleErasure();
        }
    }

    @OnClick
    protected void onBrushSizeBtnClicked() {
        if (mWillChangeListener != null) {
            mWillChangeListener.onBrushSizeSelected();
        }
    }

    @OnClick
    protected void onBrushUndoBtn() {
        if (mOnBrushListener != null) {
            mOnBrushListener.onBrushUndo();
        }
    }

    @Override
    public boolean canBack() {
        // isShown is true only while the palette and every ancestor are visible, so a hidden panel
        // never claims the back press.
        return mColorPaletteView.isShown();
    }

    @Override
    public void back() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), AnimIds.ANIM_OUT);
        anim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility goes to GONE only when the out animation ends, so the palette stays
                // on screen while it slides away, and canBack keeps returning true until then.
                mColorPaletteView.setVisibility(GONE);
            }
        });
        mColorPaletteView.startAnimation(anim);
    }

    private BrushActionListener mOnBrushListener;
    private BrushWillChangeListener mWillChangeListener;

    public void setOnBrushListener(BrushActionListener listener) {
        mOnBrushListener = listener;
    }

    public void setWillChangeListener(BrushWillChangeListener listener) {
        mWillChangeListener = listener;
    }

    /**
     * Keeps no size of its own; the value is only forwarded, and it is dropped when no listener is
     * set.
     */
    public void setBrushSize(int size) {
        if (mOnBrushListener != null) {
            mOnBrushListener.onBrushSizeChanged(size);
        }
    }
}
