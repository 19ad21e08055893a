package com.galvalia.music.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds the player page's ViewPager2 and keeps its parents from taking the horizontal swipes it
 * needs.
 */
public class InterceptViewPager2Container extends FrameLayout {
    public InterceptViewPager2Container(Context context) {
        super(context);
    }

    public InterceptViewPager2Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
