/*
 * Handles a guide button's click according to the tag fixed at construction: tag 0 opens the video
 * site in the app whose package the activity reports, tag 1 opens the site itself, and any other
 * tag does nothing.
 */
package unnamed;

import android.view.View;

import com.torlabex.browser.ui.YTDownloadGuideActivity;

/** The clicks of YTDownloadGuideActivity's buttons, by tag. */
public class YTDownloadGuideClickListener implements View.OnClickListener {
    private final YTDownloadGuideActivity mActivity;
    private final int mTag;

    public YTDownloadGuideClickListener(YTDownloadGuideActivity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onClick(View v) {
        switch (mTag) {
            case 0:
                PlatformGuides.openApp(mActivity, PlatformGuides.YOUTUBE_SITE, mActivity.getTargetPackage());
                break;
            case 1:
                PlatformGuides.openSite(mActivity, PlatformGuides.YOUTUBE_SITE);
                break;
            default:
                break;
        }
    }
}
