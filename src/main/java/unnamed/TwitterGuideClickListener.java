package unnamed;

import com.torlabex.browser.ui.TwitterGuideActivity;

/** The clicks of TwitterGuideActivity's buttons, by tag, as the Instagram guide's. */
public class TwitterGuideClickListener extends InstagramGuideClickListener {
    public TwitterGuideClickListener(TwitterGuideActivity activity, int tag) {
        super(activity, tag, PlatformGuides.TWITTER_SITE, GuidePlatformKeys.TWITTER_PACKAGE);
    }
}
