/*
 * Asks the user for the floating-window permission before the URL in the "url" extra is opened.
 * The buttons route through FloatWindowClickListener with codes 0 and 1. The hand-off happens in
 * onResume, which checks the permission each time the screen returns to the foreground, then opens
 * the URL and finishes with RESULT_OK. The PermissionManager obtained for this context is released
 * when the activity is destroyed.
 */
package com.torlabex.fb.download.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mp4mp3.R;

import np.NPFog;

import unnamed.ActivityRunnable;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.FloatPermissionChecker;
import unnamed.FloatWindowClickListener;
import unnamed.MediaUtils;
import unnamed.PermissionManager;
import unnamed.PermissionResultListener;

public class FloatWindowPermissionActivity extends BaseActivity implements PermissionResultListener {
    public static final int FLAGS_NONE = 0;
    public TextView messageText;
    public View confirmButton;
    public View cancelButton;

    @Override
    public final boolean tintsStatusBar() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114789402));
        messageText = findViewById(NPFog.d(2114462352));
        confirmButton = findViewById(NPFog.d(2114461907));
        cancelButton = findViewById(NPFog.d(2114461980));
        confirmButton.setOnClickListener(new FloatWindowClickListener(this, 0));
        cancelButton.setOnClickListener(new FloatWindowClickListener(this, 1));
        String content = getString(R.string.float_window_permission_tip, getString(NPFog.d(2115183494)));
        messageText.setText(content);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Ties the manager to this activity's lifetime: the instance for this context is released
        // once the screen is gone.
        PermissionManager.getInstance(this).release();
    }

    @Override
    public final void onPermissionChanged(int requestCode) {
        // The reaction is not run inside this callback but posted to the main thread as
        // ActivityRunnable action 9; requestCode is ignored.
        AppUtils.runOnMain(new ActivityRunnable(this, 9));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, so coming back to this screen after the permission was granted
        // elsewhere completes the flow without another tap.
        if (FloatPermissionChecker.isGranted(this)) {
            MediaUtils.openUrl(this, getIntent().getStringExtra("url"));
            // setResult has to come before finish() for the caller to receive RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
