/*
 * Routes a click on the offline support screen by the tag fixed at construction. Tags 0 and 1 both
 * close the screen, tag 2 sends the user to the browser's main screen, and any other tag does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.torlabex.browser.ui.OfflineSupportActivity;

/** The clicks of OfflineSupportActivity's buttons, by tag. */
public class OfflineSupportClickListener implements View.OnClickListener {
    private final OfflineSupportActivity mActivity;
    private final int mTag;

    public OfflineSupportClickListener(OfflineSupportActivity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onClick(View v) {
        switch (mTag) {
            case 0:
                mActivity.finish();
                break;
            case 1:
                mActivity.finish();
                break;
            case 2:
                mActivity.goToBrowserMain();
                break;
            default:
                break;
        }
    }
}
