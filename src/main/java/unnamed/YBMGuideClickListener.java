package unnamed;

import android.view.View;

import com.torlabex.browser.ui.YBMGuideActivity;

/** The clicks of YBMGuideActivity's buttons, by tag. */
public class YBMGuideClickListener implements View.OnClickListener {
    private final YBMGuideActivity mActivity;
    private final int mTag;

    public YBMGuideClickListener(YBMGuideActivity activity, int tag) {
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
                PlatformGuides.openApp(mActivity, PlatformGuides.YT_MUSIC_SITE, GuidePlatformKeys.YBM_PACKAGE);
                break;
            case 2:
                PlatformGuides.openSite(mActivity, PlatformGuides.YT_MUSIC_SITE);
                break;
            default:
                break;
        }
    }
}
