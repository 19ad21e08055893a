package unnamed;

import android.view.View;

import com.torlabex.browser.ui.PinterestGuideActivity;

/** The clicks of PinterestGuideActivity's buttons, by tag. */
public class PinterestGuideClickListener implements View.OnClickListener {
    private final PinterestGuideActivity mActivity;
    private final int mTag;

    public PinterestGuideClickListener(PinterestGuideActivity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onClick(View v) {
        switch (mTag) {
            case 0:
                PlatformGuides.openSite(mActivity, PlatformGuides.PINTEREST_SITE);
                break;
            case 1:
                PlatformGuides.openApp(mActivity, PlatformGuides.PINTEREST_SITE, GuidePlatformKeys.PINTEREST);
                break;
            default:
                break;
        }
    }
}
