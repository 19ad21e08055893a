package unnamed;

import com.torlabex.browser.ui.TikTokGuideActivity;

/** The clicks of TikTokGuideActivity's buttons, by tag, as the Instagram guide's. */
public class TikTokGuideClickListener extends InstagramGuideClickListener {
    public TikTokGuideClickListener(TikTokGuideActivity activity, int tag) {
        super(activity, tag, PlatformGuides.TIKTOK_SITE, GuidePlatformKeys.TIKTOK_PACKAGE, GuidePlatformKeys.TIKTOK_ALT_PACKAGE);
    }
}
