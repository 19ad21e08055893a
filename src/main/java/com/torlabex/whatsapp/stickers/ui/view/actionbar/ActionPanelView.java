/*
 * A LinearLayout that fills itself from the action panel layout as it is built and then runs
 * ButterKnife binding on itself; it keeps no state and handles no input of its own.
 */
package com.torlabex.whatsapp.stickers.ui.view.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import res.AppLayouts;

public class ActionPanelView extends LinearLayout {
    public ActionPanelView(Context context) {
        this(context, null);
    }

    public ActionPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(AppLayouts.ACTION_PANEL, this);
        ButterKnife.bind(this);
    }
}
