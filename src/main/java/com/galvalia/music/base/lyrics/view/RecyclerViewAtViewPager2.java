package com.galvalia.music.base.lyrics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

/**
 * A list with an empty view for a page of a ViewPager2: while a vertical drag is under way the
 * pager does not take the touch.
 */
public class RecyclerViewAtViewPager2 extends RecyclerViewForEmpty {
    private float mStartX;
    private float mStartY;

    public RecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mStartX = ev.getX();
            mStartY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            boolean vertical = Math.abs(ev.getY() - mStartY) >= Math.abs(ev.getX() - mStartX);
            getParent().requestDisallowInterceptTouchEvent(vertical);
        }
        return super.dispatchTouchEvent(ev);
    }
}
