/*
 * Hides a bottom bar by shifting it, not by changing the layout. The coordinator first asks
 * onStartNestedScroll, and only a scroll with a vertical axis gets the later pre-scroll calls.
 * Those calls snap the bar fully away or back, with no animation.
 */
package com.dalmelia.lib.widget.byeburgernavigationview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides a bottom bar out of view while the content scrolls down, and back while it scrolls up.
 */
public class ByeBurgerBottomBehavior extends CoordinatorLayout.Behavior<View> {
    public ByeBurgerBottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy,
                                  int[] consumed, int type) {
        if (dy > 0) {
            // Moving down by its own height puts the bar just below its edge, while its layout
            // space stays. Nothing is written to consumed, so the content still scrolls the whole
            // distance, and a dy of 0 leaves the bar where it is.
            child.setTranslationY(child.getHeight());
        } else if (dy < 0) {
            child.setTranslationY(0);
        }
    }
}
