/*
 * Extends StaggeredGridLayoutManager so that each constructor clears cached span assignments,
 * letting items be reassigned to spans on the next layout rather than keeping earlier positions.
 */
package com.torlabex.whatsapp.gif.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class TenorStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public TenorStaggeredGridLayoutManager() {
        // Two vertical spans by default; both constructors call invalidateSpanAssignments once the superclass is
        // constructed.
        super(2, StaggeredGridLayoutManager.VERTICAL);
        invalidateSpanAssignments();
    }

    public TenorStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        invalidateSpanAssignments();
    }

    /**
     * RecyclerView uses this signature when the manager is named in XML, taking span count and
     * orientation from the attributes.
     */
    public TenorStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        invalidateSpanAssignments();
    }
}
