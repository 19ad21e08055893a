/*
 * Routes a click on the overlay permission screen by the tag given at construction. Tag 0 asks
 * PermissionManager for the overlay permission with request code 0, tag 1 closes the screen, and
 * any other tag does nothing.
 */
package unnamed;

import android.view.View;

import com.torlabex.fb.download.ui.FloatWindowPermissionActivity;

/** The clicks of FloatWindowPermissionActivity's buttons, by tag. */
public class FloatWindowClickListener implements View.OnClickListener {
    private final FloatWindowPermissionActivity mActivity;
    private final int mTag;

    public FloatWindowClickListener(FloatWindowPermissionActivity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onClick(View v) {
        switch (mTag) {
            case 0:
                PermissionManager.getInstance(mActivity).requestOverlay(mActivity, mActivity, 0);
                break;
            case 1:
                mActivity.finish();
                break;
            default:
                break;
        }
    }
}
