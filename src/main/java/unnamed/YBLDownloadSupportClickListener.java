/*
 * Each button gets its own instance with a tag. Tag 0 closes the guide, and tag 1 moves to the
 * next page or closes on the last one. Other tags do nothing.
 */
package unnamed;

import android.view.View;

import com.torlabex.browser.ui.YBLDownloadSupportActivity;

/** The clicks of YBLDownloadSupportActivity's buttons, by tag. */
public class YBLDownloadSupportClickListener implements View.OnClickListener {
    private final YBLDownloadSupportActivity mActivity;
    private final int mTag;

    public YBLDownloadSupportClickListener(YBLDownloadSupportActivity activity, int tag) {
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
                // With 3 pages, a tap on index 1 moves to 2, and a tap on index 2 finishes because
                // 2 + 1 is not below 3. The pager must already have an adapter.
                if (mActivity.guidePager.getCurrentItem() + 1 < mActivity.guidePager.getAdapter().getCount()) {
                    mActivity.guidePager.setCurrentItem(mActivity.guidePager.getCurrentItem() + 1);
                } else {
                    mActivity.finish();
                }
                break;
            default:
                break;
        }
    }
}
