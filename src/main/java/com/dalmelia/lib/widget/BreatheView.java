package com.dalmelia.lib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A pulsing dot: a core circle, and a ring in the diffuse colour that grows from the core's edge
 * by up to the diffuse width and fades out, once per interval, between onStart and onStop.
 */
public class BreatheView extends View {
    private final Paint mCorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDiffusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long mInterval = 2000L;
    private float mCoreRadius = 5f;
    private float mDiffusMaxWidth = 20f;
    private int mDiffusColor = Color.GRAY;
    private int mCoreColor = Color.GRAY;
    /** How far the current pulse has gone, 0..1. */
    private float mFraction;
    private ValueAnimator mAnimator;

    public BreatheView(Context context) {
        this(context, null);
    }

    public BreatheView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BreatheView setInterval(long interval) {
        mInterval = interval;
        return this;
    }

    public BreatheView setCoreRadius(float coreRadius) {
        mCoreRadius = coreRadius;
        return this;
    }

    public BreatheView setDiffusMaxWidth(float diffusMaxWidth) {
        mDiffusMaxWidth = diffusMaxWidth;
        return this;
    }

    public BreatheView setDiffusColor(int diffusColor) {
        mDiffusColor = diffusColor;
        return this;
    }

    public BreatheView setCoreColor(int coreColor) {
        mCoreColor = coreColor;
        return this;
    }

    /** Starts pulsing (again, from the start) with the values set so far. */
    public void onStart() {
        onStop();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mInterval);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
            mFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    /** Stops pulsing; the core stays drawn. */
    public void onStop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mFraction = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onStop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (mAnimator != null) {
            mDiffusPaint.setColor(mDiffusColor);
            mDiffusPaint.setAlpha((int) (Color.alpha(mDiffusColor) * (1f - mFraction)));
            canvas.drawCircle(cx, cy, mCoreRadius + mDiffusMaxWidth * mFraction, mDiffusPaint);
        }
        mCorePaint.setColor(mCoreColor);
        canvas.drawCircle(cx, cy, mCoreRadius, mCorePaint);
    }
}
