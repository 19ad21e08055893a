package unnamed;

import android.view.View;

import com.torlabex.browser.ui.TwitterGuideActivity;

/** The clicks of TwitterGuideActivity's buttons, by tag. */
public class TwitterGuideClickListener implements View.OnClickListener {
    private final TwitterGuideActivity mActivity;
    private final int mTag;

    public TwitterGuideClickListener(TwitterGuideActivity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onClick(View v) {
        switch (mTag) {
            case 0:
                PlatformGuides.openSite(mActivity, PlatformGuides.TWITTER_SITE);
                break;
            case 1:
                PlatformGuides.openApp(mActivity, PlatformGuides.TWITTER_SITE, GuidePlatformKeys.TWITTER_PACKAGE);
                break;
            default:
                break;
        }
    }
}
