/*
 * A plain AppCompat text view for tips; both constructors only pass their arguments on, so its
 * look comes from attributes.
 */
package com.dalmelia.lib.widget.tooltipview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tip shown in a bubble.
 */
public class TooltipView extends AppCompatTextView {
    public TooltipView(Context context) {
        super(context);
    }

    public TooltipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
