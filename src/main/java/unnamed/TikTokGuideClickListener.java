package unnamed;

import android.view.View;

import com.torlabex.browser.ui.TikTokGuideActivity;

/** The clicks of TikTokGuideActivity's buttons, by tag. */
public class TikTokGuideClickListener implements View.OnClickListener {
    private final TikTokGuideActivity mActivity;
    private final int mTag;

    public TikTokGuideClickListener(TikTokGuideActivity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onClick(View v) {
        switch (mTag) {
            case 0:
                PlatformGuides.openSite(mActivity, PlatformGuides.TIKTOK_SITE);
                break;
            case 1:
                PlatformGuides.openApp(mActivity, PlatformGuides.TIKTOK_SITE, GuidePlatformKeys.TIKTOK_PACKAGE, GuidePlatformKeys.TIKTOK_ALT_PACKAGE);
                break;
            default:
                break;
        }
    }
}
