/*
 * Compound button that inflates its own layout, binds a pulsing BreatheView and an add button
 * through ButterKnife, and opens a PackTypeSelectDialog when tapped. The pulse starts in the
 * constructor and is stopped when the view leaves the window.
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlabex.whatsapp.stickers.ui.dialog.PackTypeSelectDialog;
import com.dalmelia.lib.widget.BreatheView;

import res.AppColors;
import res.AppDimens;
import res.AppIds;
import res.AppLayouts;

public class CreatePackBtn extends LinearLayout {
    /**
     * Filled by ButterKnife.bind in the constructor, so it is null until that call returns.
     */
    @BindView(AppIds.breatheView)
    protected BreatheView mBreatheView;

    public CreatePackBtn(Context context) {
        this(context, null);
    }

    public CreatePackBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(AppLayouts.createPackBtnLayout, this);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because mBreatheView is only assigned by the binding.
        initBreathView(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the pulse so the animation does not keep running for a detached view; nothing here
        // starts it again on reattach.
        mBreatheView.onStop();
    }

    /**
     * Sets a 3000 ms pulse interval, a 5-pixel core radius, the diffusion width and colour from
     * resources, and a transparent core, so only the spreading ring is visible. It then starts the
     * pulse.
     */
    private void initBreathView(Context context) {
        mBreatheView
                .setInterval(3000L)
                .setCoreRadius(5.0F)
                .setDiffusMaxWidth(context.getResources().getDimensionPixelOffset(AppDimens.diffusMaxWidth))
                .setDiffusColor(context.getResources().getColor(AppColors.diffusColor))
                .setCoreColor(Color.TRANSPARENT)
                .onStart();
    }

    /**
     * Each tap builds a new dialog from the view's context rather than reusing an earlier one.
     */
    @OnClick(AppIds.addButton)
    public void onAddBtnClicked() {
        PackTypeSelectDialog dialog = new PackTypeSelectDialog(getContext());
        dialog.show();
    }
}
