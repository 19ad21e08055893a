/*
 * Opens a HowDownloadDialog on the given activity; open and show are two names for the same call.
 */
package unnamed;

import android.app.Activity;

import com.torlabex.browser.ui.dialog.HowDownloadDialog;

/** Shows the download help. */
public final class HelpLauncher {
    private HelpLauncher() {
    }

    public static void show(Activity activity) {
        new HowDownloadDialog(activity).show();
    }

    public static void open(Activity activity) {
        show(activity);
    }
}
