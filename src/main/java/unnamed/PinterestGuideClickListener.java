package unnamed;

import com.torlabex.browser.ui.PinterestGuideActivity;

/** The clicks of PinterestGuideActivity's buttons, by tag, as the Instagram guide's. */
public class PinterestGuideClickListener extends InstagramGuideClickListener {
    public PinterestGuideClickListener(PinterestGuideActivity activity, int tag) {
        super(activity, tag, PlatformGuides.PINTEREST_SITE, GuidePlatformKeys.PINTEREST);
    }
}
