package com.galvalia.app.youtube.search.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torlabex.browser.ui.view.SearchSugPanel;

/**
 * The suggestion list of the video search: the browser's suggestion panel.
 */
public class YTSearchSugPanel extends SearchSugPanel {
    public YTSearchSugPanel(Context context) {
        super(context);
    }

    public YTSearchSugPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
