/*
 * Asks the user, in a warning dialog that cannot be cancelled, whether to clear the app's data,
 * with the app's name filled into the message. Cancel only closes the activity; confirm runs
 * clearAppData on a background thread and closes the activity.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.mp4mp3.R;

import java.io.File;

import util.AppUtils;
import util.BackgroundExecutor;
import util.DialogUtils;
import util.FileUtils;

public class ClearDataTransparentActivity extends Activity {
     // Deletes the shared preferences directory, then kills the process.
     private void clearAppData() {
        FileUtils.deleteFile(new File("/data/data/" + getPackageName() + "/shared_prefs"));
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dlg_title_warn);
        builder.setMessage(getString(R.string.clear_data_tip, AppUtils.getAppName(this)));
        // Back or an outside tap cannot dismiss the dialog, so the user must pick one of the two
        // buttons, and both finish the activity.
        builder.setCancelable(false);
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClearDataTransparentActivity.this.finish();
            }
        });
        builder.setPositiveButton(R.string.clear_Data, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletion runs off the main thread, and finish below is called at once without
                // waiting for it; the exit in clearAppData then ends the process.
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        clearAppData();
                    }
                });
                ClearDataTransparentActivity.this.finish();

            }
        });
        DialogUtils.showDialog(builder);
    }
}
