package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalmelia.lib.uitls.AppUtils;
import com.mp4mp3.R;

/**
 * The guide button of the WhatsApp download guide (21): opens WhatsApp, where the statuses to save
 * are viewed, and closes the guide; without WhatsApp a toast says so.
 */
public final class WADownloadClickListener implements View.OnClickListener {
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";

    private final Activity activity;
    private final int caseNumber;

    public WADownloadClickListener(Activity activity, int caseNumber) {
        this.activity = activity;
        this.caseNumber = caseNumber;
    }

    @Override
    public void onClick(View v) {
        if (caseNumber == 21) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WHATSAPP_PACKAGE);
            if (intent == null || !AppUtils.startActivitySafely(activity, intent)) {
                ToastUtils.makeToast(activity, R.string.wa_not_installed).show();
                return;
            }
            activity.finish();
        }
    }
}
