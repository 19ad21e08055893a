/*
 * Inflates its layout into itself. Its button starts an activity through an action built from the
 * app's package name, with the intent limited to that package.
 */
package com.torlabex.music.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalmelia.lib.uitls.AppUtils;
import com.mp4mp3.R;

/**
 * Shown while the external library has no source; its button opens the source manager, the media
 * library's folder picker.
 */
public class ExternalSourceEmptyView extends LinearLayout {
    public ExternalSourceEmptyView(Context context) {
        this(context, null);
    }

    public ExternalSourceEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.music_external_source_empty_view, this);
        findViewById(R.id.addSourceBtn).setOnClickListener(v -> {
            // For a package a.b, the action is "a.b.action.external.source.manager", and
            // setPackage keeps the intent inside this app.
            Intent intent = new Intent(context.getPackageName() + ".action.external.source.manager");
            intent.setPackage(context.getPackageName());
            AppUtils.startActivitySafely(context, intent);
        });
    }
}
