/*
 * Uses the platform's horizontal progress style and fixes the maximum at 100, so progress values
 * read as percentages.
 */
package com.dalmelia.lib.widget.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar, 0..100.
 */
public class RoundedRectProgressBar extends ProgressBar {
    public RoundedRectProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal);
        setMax(100);
    }
}
