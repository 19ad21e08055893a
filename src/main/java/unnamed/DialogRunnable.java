/*
 * Dismisses the given dialog when run; the action argument is neither stored nor used.
 */
package unnamed;

import android.app.Dialog;

/**
 * Closes a dialog.
 */
public class DialogRunnable implements Runnable {
    private final Dialog dialog;

    public DialogRunnable(Dialog dialog, int action) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
