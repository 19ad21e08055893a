/*
 * Draws a filled dot with a radius of a third of the view's smaller half-size. While the animator
 * runs, it also draws a ring that grows from the dot to the edge and fades out, repeating every
 * 1.5 seconds. start and stop drive the animator, whose running state also answers isListening.
 * Each animation frame invalidates the view, so onDraw picks up the new fraction. A click only
 * forwards to the listener, which decides whether to start.
 */
package com.galvalia.music.base.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The listen button of song recognition: a dot that sends waves out while listening. A tap asks
 * the listener to start.
 */
public class WaveView extends View {
    public interface OnActionListener {
        void onAction();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    private OnActionListener mListener;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF1E88E5);
        mAnimator.setDuration(1500);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> invalidate());
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAction();
            }
        });
    }

    public void setOnActionListener(OnActionListener listener) {
        mListener = listener;
    }

    public void start() {
        // The guard keeps a second start from restarting the wave from zero.
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    public void stop() {
        mAnimator.cancel();
        // Redraws once so the ring disappears, since no further frames will invalidate the view.
        invalidate();
    }

    public boolean isListening() {
        return mAnimator.isStarted();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 300 by 200 view gives max 100 and core 33.3; at fraction 0.5, the ring has
        // radius 66.7 and alpha 127.
        float max = Math.min(cx, cy);
        float core = max / 3;
        if (mAnimator.isStarted()) {
            float fraction = (float) mAnimator.getAnimatedValue();
            mPaint.setAlpha((int) (255 * (1 - fraction)));
            canvas.drawCircle(cx, cy, core + (max - core) * fraction, mPaint);
        }
        // The paint is shared, so full alpha must be restored after drawing the ring.
        mPaint.setAlpha(255);
        canvas.drawCircle(cx, cy, core, mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The infinite animator would otherwise keep running and invalidating a detached view.
        mAnimator.cancel();
    }
}
