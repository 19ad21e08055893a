package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancelling the share download's dialog: the download's result is then dropped.
 */
public class ShareCancelListener implements DialogInterface.OnCancelListener {
    private final boolean[] userCanceled;

    public ShareCancelListener(Activity activity, LoadingDialog dialog, boolean[] userCanceled) {
        this.userCanceled = userCanceled;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        userCanceled[0] = true;
    }
}
