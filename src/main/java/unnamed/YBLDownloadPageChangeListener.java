/*
 * Reacts only to page selection, and only for tag 7, where it shows the activity's prevButton on
 * every page but the first. Other tags and the two scroll callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torlabex.browser.ui.YBLDownloadSupportActivity;

/** Page changes of a guide pager, by tag. */
public class YBLDownloadPageChangeListener implements ViewPager.OnPageChangeListener {
    private final Activity mActivity;
    private final int mTag;

    public YBLDownloadPageChangeListener(Activity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (mTag) {
            // Tag 7 requires mActivity to be a YBLDownloadSupportActivity, or the cast throws.
            // INVISIBLE keeps the button's space, so the layout does not shift on page one.
            case 7:
                // The back button shows from the second page on.
                ((YBLDownloadSupportActivity) mActivity).prevButton.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
