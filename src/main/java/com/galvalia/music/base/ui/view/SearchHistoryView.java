package com.galvalia.music.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The panel the search screen shows in place of results while its input is empty.
 */
public class SearchHistoryView extends FrameLayout {
    public SearchHistoryView(Context context) {
        super(context);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
