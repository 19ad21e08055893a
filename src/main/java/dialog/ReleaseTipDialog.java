package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import res.AppStrings;

/**
 * Tells the reviewer the set list will show the change.
 */
public class ReleaseTipDialog extends AlertDialog {
    public ReleaseTipDialog(Activity activity) {
        super(activity);
        setMessage(activity.getString(AppStrings.releaseTipText));
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok),
                (DialogInterface.OnClickListener) null);
    }
}
