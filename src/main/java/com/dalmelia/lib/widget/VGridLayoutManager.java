package com.dalmelia.lib.widget;

import androidx.recyclerview.widget.GridLayoutManager;

/** A vertical grid of the given number of columns; made without a Context, which the grid does not need. */
public class VGridLayoutManager extends GridLayoutManager {
    public VGridLayoutManager(int spanCount) {
        super(null, spanCount);
    }
}
