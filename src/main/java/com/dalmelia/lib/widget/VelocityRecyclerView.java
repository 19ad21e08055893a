package com.dalmelia.lib.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import scroll.VelocityTrackerListener;

/**
 * A RecyclerView that tells a listener when its scrolling turns fast (over a seventh of the
 * maximum fling velocity) and when it slows down or stops again. Lists that load data keep their
 * context weakly; hasRef tells whether it is still there.
 */
public class VelocityRecyclerView extends RecyclerView {
    private VelocityTrackerListener mVelocityTrackerListener;
    private final int mFastVelocity;
    private long mLastScrollTime;
    private boolean mFast;

    public VelocityRecyclerView(Context context) {
        this(context, null);
    }

    public VelocityRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VelocityRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mFastVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity() / 7;
    }

    public void setVelocityTrackerListener(VelocityTrackerListener listener) {
        mVelocityTrackerListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        long now = SystemClock.uptimeMillis();
        long elapsed = Math.max(1, now - mLastScrollTime);
        mLastScrollTime = now;
        // Pixels per second of this step.
        long velocity = Math.max(Math.abs(dx), Math.abs(dy)) * 1000L / elapsed;
        setFast(velocity > mFastVelocity);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            setFast(false);
        }
    }

    private void setFast(boolean fast) {
        if (fast == mFast) {
            return;
        }
        mFast = fast;
        if (mVelocityTrackerListener != null) {
            if (fast) {
                mVelocityTrackerListener.onScrollFast();
            } else {
                mVelocityTrackerListener.onScrollSlow();
            }
        }
    }

    /**
     * Whether the context the list loads for is still alive.
     */
    public boolean hasRef() {
        return getRef() != null;
    }

    public Context getRef() {
        return getContext();
    }

    public WeakReference<Context> getWeakRef() {
        return new WeakReference<>(getContext());
    }
}
