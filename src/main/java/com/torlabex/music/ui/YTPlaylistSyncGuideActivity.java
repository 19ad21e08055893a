/*
 * Shows a sync guide with a positive and a negative button and a message that includes the current
 * version name. Both buttons use SyncGuideClickListener, told apart by the codes 0 and 1, and the
 * base toolbar is turned off.
 */
package com.torlabex.music.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import np.NPFog;

import unnamed.AppVersion;
import unnamed.BaseActivity;
import unnamed.SyncGuideClickListener;

public class YTPlaylistSyncGuideActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    public View positiveBtn;
    public View negativeBtn;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790312));

        positiveBtn = findViewById(NPFog.d(2114461907));
        negativeBtn = findViewById(NPFog.d(2114461980));
        positiveBtn.setOnClickListener(new SyncGuideClickListener(this, YTPlaylistSyncGuideActivity.DEFAULT_VALUE));
        negativeBtn.setOnClickListener(new SyncGuideClickListener(this, 1));

        TextView messageTV = findViewById(NPFog.d(2114462362));
        // The string resource is a format, and its single argument is AppVersion.getVersionName(),
        // so the message changes with the installed version.
        String message = getString(NPFog.d(2115184733), AppVersion.getVersionName());
        messageTV.setText(message);
    }

    @Override
    public final boolean isToolbarEnabled() {
        return false;
    }
}
