/*
 * Routes a click on the Facebook Stories guide screen by the tag given at construction. Tag 0
 * closes the screen, and tag 1 opens the login tip screen to wait for its result.
 */
package unnamed;

import android.view.View;

import com.torlabex.browser.ui.FacebookStoriesGuideActivity;

/** The clicks of FacebookStoriesGuideActivity's buttons, by tag. */
public class FacebookStoriesGuideClickListener implements View.OnClickListener {
    private final FacebookStoriesGuideActivity mActivity;
    private final int mTag;

    public FacebookStoriesGuideClickListener(FacebookStoriesGuideActivity activity, int tag) {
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
                // Request code 0 brings the answer back to this activity's onActivityResult. The
                // login address is the site address followed by "/login".
                mActivity.startActivityForResult(new android.content.Intent(mActivity, com.torlabex.fb.download.ui.LoginTipActivity.class)
                        .putExtra("websiteUrl", PlatformGuides.FACEBOOK_SITE)
                        .putExtra("loginUrl", PlatformGuides.FACEBOOK_SITE + "/login"), 0);
                break;
            default:
                break;
        }
    }
}
