package unnamed;

import com.torlabex.browser.ui.LikeeGuideActivity;

/** The clicks of LikeeGuideActivity's buttons, by tag, as the Instagram guide's. */
public class LikeeGuideClickListener extends InstagramGuideClickListener {
    public LikeeGuideClickListener(LikeeGuideActivity activity, int tag) {
        super(activity, tag, PlatformGuides.LIKEE_SITE, GuidePlatformKeys.LIKEE_PACKAGE);
    }
}
