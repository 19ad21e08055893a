package com.torlabex.download.engine.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.player.cover.GestureCover;

/**
 * Shows and applies the player's tap gestures: a double tap on the left or right seeks back or
 * forward by ten seconds, a long press plays faster at the speed shown until it is let go.
 */
public class DoubleTapView extends FrameLayout {
    /** The seek of one double tap: 10 s. */
    private static final int SEEK_STEP_MS = 10000;

    private final TextView mTipView;

    public DoubleTapView(Context context) {
        this(context, null);
    }

    public DoubleTapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTipView = new TextView(context);
        mTipView.setTextColor(0xFFFFFFFF);
        mTipView.setVisibility(GONE);
        addView(mTipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void onDoubleTap(MotionEvent event, GestureCover.TouchArea area) {
        int offset = area == GestureCover.TouchArea.LEFT ? -SEEK_STEP_MS : SEEK_STEP_MS;
        MediaPlayer.getInstance().seekBy(offset);
        showTip((offset > 0 ? "+" : "-") + SEEK_STEP_MS / 1000 + "s");
        postDelayed(() -> mTipView.setVisibility(GONE), 800);
    }

    public void onStartSpeedUp(float speed) {
        applySpeed(speed);
    }

    public void onScrollSpeedUp(float speed) {
        applySpeed(speed);
    }

    /**
     * Back to the speed from before the long press.
     */
    public void onCancelSpeedUp(float savedSpeed) {
        MediaPlayer.getInstance().applySpeed(savedSpeed, false);
        mTipView.setVisibility(GONE);
    }

    private void applySpeed(float speed) {
        MediaPlayer.getInstance().applySpeed(speed, false);
        showTip(speed + "x");
    }

    private void showTip(String text) {
        mTipView.setText(text);
        mTipView.setVisibility(VISIBLE);
    }

    public String getTipText() {
        return mTipView.getVisibility() == VISIBLE ? mTipView.getText().toString() : null;
    }
}
