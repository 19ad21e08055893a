/*
 * A dialog with two buttons. One opens the system page for granting this app the
 * draw-over-other-apps permission and closes the dialog; the other only closes it.
 */
package com.torlabex.fb.download.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dalmelia.lib.uitls.AppUtils;
import com.mp4mp3.R;

/** Asks for the overlay permission; "settings" opens the system page that grants it. */
public class FloatPermissionDialog extends Dialog {
    public FloatPermissionDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_float_permission);
        findViewById(R.id.actionBtn).setOnClickListener(v -> {
            // The "package:" URI makes the settings page open on this app's entry rather than on
            // the list of all apps.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            AppUtils.startActivitySafely(context, intent);
            dismiss();
        });
        findViewById(R.id.closeBtn).setOnClickListener(v -> dismiss());
    }
}
