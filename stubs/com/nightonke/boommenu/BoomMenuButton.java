/*
 * Stand-in for BoomMenuButton of the boom-menu library (not served): a plain view that the
 * layouts place where the menu button sits. The hosts open their own menu on its click.
 */
package com.nightonke.boommenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BoomMenuButton extends FrameLayout {
    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
