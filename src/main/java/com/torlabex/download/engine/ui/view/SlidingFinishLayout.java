/*
 * Takes over a touch stream once it becomes a mostly horizontal rightward drag. It then moves
 * itself with the finger through translationX and, on release, either finishes the hosting
 * Activity or snaps back. onInterceptTouchEvent records the down point and decides, and
 * onTouchEvent reuses that same mDownX.
 */
package com.torlabex.download.engine.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout that closes its screen when it is swiped right past a third of its width; a shorter
 * swipe slides it back.
 */
public class SlidingFinishLayout extends FrameLayout {
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mSliding;

    public SlidingFinishLayout(Context context) {
        this(context, null);
    }

    public SlidingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // Only rightward drags count: dx must pass the system touch slop and exceed the
                // vertical travel. For example, dx 30 and dy 10 with a slop of 24 starts sliding;
                // a left swipe never does.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mSliding = true;
                }
                break;
            default:
                break;
        }
        return mSliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // ev.getX() is relative to the already translated view, so adding the current
                // translation gives the finger's position in the parent. Subtracting mDownX then
                // gives the drag distance, clamped at 0 so the view never moves left. For example,
                // down at 100, translation 40 and finger at 120 gives 120+40-100 = 60.
                setTranslationX(Math.max(0, ev.getX() + getTranslationX() - mDownX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Finishes only past a third of the width, e.g. beyond 360 px on a 1080 px wide
                // layout, and only when the context is an Activity.
                if (getTranslationX() > getWidth() / 3f && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else {
                    setTranslationX(0);
                }
                mSliding = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
