/*
 * Reuses the parent behavior's nested pre-scroll handling for the bottom bar, except that scrolls
 * coming from any RecyclerView are ignored entirely, leaving the consumed array untouched and the
 * bar where it is.
 */
package com.torlabex.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.lib.widget.byeburgernavigationview.ByeBurgerBottomBehavior;

public class WByeBurgerBottomBehavior extends ByeBurgerBottomBehavior {
    public WByeBurgerBottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int[] consumed, int type) {
        // Scrolling inside a RecyclerView does not move the bottom bar
        if (target instanceof RecyclerView) return;
        super.onNestedPreScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, consumed, type);
    }
}
