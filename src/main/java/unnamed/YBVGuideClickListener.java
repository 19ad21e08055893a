package unnamed;

import android.view.View;

import com.torlabex.browser.ui.YBVGuideActivity;

/** The clicks of YBVGuideActivity's buttons, by tag. */
public class YBVGuideClickListener implements View.OnClickListener {
    private final YBVGuideActivity mActivity;
    private final int mTag;

    public YBVGuideClickListener(YBVGuideActivity activity, int tag) {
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
                PlatformGuides.openApp(mActivity, PlatformGuides.YOUTUBE_SITE, GuidePlatformKeys.YOUTUBE_PACKAGE, GuidePlatformKeys.YOUTUBE_ALT_PACKAGE);
                break;
            case 2:
                PlatformGuides.openSite(mActivity, PlatformGuides.YOUTUBE_SITE);
                break;
            default:
                break;
        }
    }
}
