/*
 * Routes a click on one of the Facebook guide screen's buttons by the tag fixed at construction,
 * so each button needs its own instance. Tag 0 opens the Facebook site, tag 1 calls
 * PlatformGuides.openApp with the site address and both Facebook platform keys, and tag 2 opens
 * the Stories guide screen.
 */
package unnamed;

import android.view.View;

import com.torlabex.browser.ui.FacebookGuideActivity;

/** The clicks of FacebookGuideActivity's buttons, by tag. */
public class FacebookGuideClickListener implements View.OnClickListener {
    private final FacebookGuideActivity mActivity;
    private final int mTag;

    public FacebookGuideClickListener(FacebookGuideActivity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onClick(View v) {
        // Any tag other than 0, 1 or 2 falls to default, and the click does nothing.
        switch (mTag) {
            case 0:
                PlatformGuides.openSite(mActivity, PlatformGuides.FACEBOOK_SITE);
                break;
            case 1:
                PlatformGuides.openApp(mActivity, PlatformGuides.FACEBOOK_SITE, GuidePlatformKeys.FACEBOOK, GuidePlatformKeys.FACEBOOK_ALT);
                break;
            case 2:
                mActivity.startActivity(new android.content.Intent(mActivity, com.torlabex.browser.ui.FacebookStoriesGuideActivity.class));
                break;
            default:
                break;
        }
    }
}
