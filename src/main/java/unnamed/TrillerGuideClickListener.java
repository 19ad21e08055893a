package unnamed;

import com.torlabex.browser.ui.TrillerGuideActivity;

/** The clicks of TrillerGuideActivity's buttons, by tag, as the Instagram guide's. */
public class TrillerGuideClickListener extends InstagramGuideClickListener {
    public TrillerGuideClickListener(TrillerGuideActivity activity, int tag) {
        super(activity, tag, PlatformGuides.TRILLER_SITE, GuidePlatformKeys.TRILLER_PACKAGE);
    }
}
