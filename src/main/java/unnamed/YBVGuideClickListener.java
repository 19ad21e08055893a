package unnamed;

import com.torlabex.browser.ui.YBVGuideActivity;

/** The clicks of YBVGuideActivity's buttons, by tag, as the YBM guide's. */
public class YBVGuideClickListener extends YBMGuideClickListener {
    public YBVGuideClickListener(YBVGuideActivity activity, int tag) {
        super(activity, tag, PlatformGuides.YOUTUBE_SITE, GuidePlatformKeys.YOUTUBE_PACKAGE, GuidePlatformKeys.YOUTUBE_ALT_PACKAGE);
    }
}
