/*
 * Confirmation screen without swipe-back that shows the icon and label AppIconHelper gives for the
 * target it resolves from this activity. The confirm button uses SharedClickListener with selector
 * 26.
 */
package com.galvalia.music.base.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import np.NPFog;

import unnamed.AppIconHelper;
import unnamed.BaseToolbarActivity;
import unnamed.SharedClickListener;

public class MusicInstallGuideActivity extends BaseToolbarActivity {

    public static final int DEFAULT_MODE = 0;

    public ImageView iconView;
    public TextView titleView;
    public View confirmButton;

    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114789996));

        iconView = findViewById(NPFog.d(2114461704));
        titleView = findViewById(NPFog.d(2114463505));
        confirmButton = findViewById(NPFog.d(2114463591));

        confirmButton.setOnClickListener(new SharedClickListener(this, 26));

        // getTarget is called separately for the icon and for the label, so both come from the
        // same lookup on this activity.
        iconView.setImageResource(AppIconHelper.getIconRes(AppIconHelper.getTarget(this)));
        titleView.setText(AppIconHelper.getLabel(AppIconHelper.getTarget(this)));
    }
}
