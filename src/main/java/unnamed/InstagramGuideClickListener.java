package unnamed;

import android.view.View;

import com.torlabex.browser.ui.InstagramGuideActivity;

/** The clicks of InstagramGuideActivity's buttons, by tag. */
public class InstagramGuideClickListener implements View.OnClickListener {
    private final InstagramGuideActivity mActivity;
    private final int mTag;

    public InstagramGuideClickListener(InstagramGuideActivity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onClick(View v) {
        switch (mTag) {
            case 0:
                PlatformGuides.openSite(mActivity, PlatformGuides.INSTAGRAM_SITE);
                break;
            case 1:
                PlatformGuides.openApp(mActivity, PlatformGuides.INSTAGRAM_SITE, GuidePlatformKeys.INSTAGRAM);
                break;
            default:
                break;
        }
    }
}
