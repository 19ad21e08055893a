/*
 * One listener per button, told apart by the tag given at construction: 0 closes the guide, and 1
 * moves on to the browser's main screen.
 */
package unnamed;

import android.view.View;

import com.torlabex.browser.ui.BrowserGuideActivity;

/** The clicks of BrowserGuideActivity's buttons, by tag. */
public class BrowserGuideClickListener implements View.OnClickListener {
    private final BrowserGuideActivity mActivity;
    private final int mTag;

    public BrowserGuideClickListener(BrowserGuideActivity activity, int tag) {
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
                mActivity.startActivity(new android.content.Intent(mActivity, com.torlabex.browser.ui.BrowserMainActivity.class));
                // Finishing after starting the main screen takes the guide off the back stack, so
                // back does not return to it.
                mActivity.finish();
                break;
            // Any other tag does nothing.
            default:
                break;
        }
    }
}
