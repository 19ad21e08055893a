/*
 * A horizontal RecyclerView placed inside a ViewPager2 that turns off the pager's swiping for the
 * length of each touch gesture. The pager is found by walking up the parent chain 50 ms after
 * construction, and only the two-argument constructor schedules that lookup. Until a pager is
 * found, or when none is found, each touch instead tells the direct parent it may intercept.
 */
package com.galvalia.app.youtube.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import unnamed.AppUtils;

public class YTHorizontalRecyclerview extends RecyclerView {

    private ViewPager2 mViewPager2;

    public YTHorizontalRecyclerview(Context context) {
        super(context);
    }

    public YTHorizontalRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Deferred because a view has no parent while its constructor runs, so an immediate walk
        // up the hierarchy would find nothing.
        AppUtils.postDelayed(() -> mViewPager2 = findViewPager(), 50L);
    }

    private ViewPager2 findViewPager() {
        ViewParent parent = getParent();
        // Checks the direct parent and then at most ten more ancestors, stopping early at the
        // first ViewPager2 or at the top of the hierarchy.
        for (int i = 0; parent != null && !(parent instanceof ViewPager2) && i < 10; ++i) {
            parent = parent.getParent();
        }
        ViewPager2 viewPager2 = null;
        if (parent != null && parent instanceof ViewPager2) {
            viewPager2 = (ViewPager2) parent;
        }
        return viewPager2;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Pager swiping is off while a finger is down, so horizontal drags scroll this list. It is
        // turned back on at ACTION_UP or ACTION_CANCEL.
        if (mViewPager2 != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            mViewPager2.setUserInputEnabled(false);
        }
        if (mViewPager2 != null && (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            mViewPager2.setUserInputEnabled(true);
        }
        if (mViewPager2 == null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(event);
    }
}
