/*
 * Routes a click on the floating permission tip screen by its tag. Tag 0 opens the system overlay
 * permission page for this app and then closes the tip screen, tag 1 only closes it, and other
 * tags are ignored.
 */
package unnamed;

import android.view.View;

import com.torlabex.fb.download.ui.FloatPermissionTipActivity;

/** The clicks of FloatPermissionTipActivity's buttons, by tag. */
public class PermissionTipClickListener implements View.OnClickListener {
    private final FloatPermissionTipActivity mActivity;
    private final int mTag;

    public PermissionTipClickListener(FloatPermissionTipActivity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onClick(View v) {
        switch (mTag) {
            case 0:
                com.dalmelia.lib.uitls.AppUtils.startActivitySafely(mActivity, new android.content.Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        android.net.Uri.parse("package:" + mActivity.getPackageName())));
                // Finishing after starting the settings page leaves that page in front rather than
                // the tip.
                mActivity.finish();
                break;
            case 1:
                mActivity.finish();
                break;
            default:
                break;
        }
    }
}
