package unnamed;

import android.view.View;

import com.torlabex.browser.ui.TrillerGuideActivity;

/** The clicks of TrillerGuideActivity's buttons, by tag. */
public class TrillerGuideClickListener implements View.OnClickListener {
    private final TrillerGuideActivity mActivity;
    private final int mTag;

    public TrillerGuideClickListener(TrillerGuideActivity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onClick(View v) {
        switch (mTag) {
            case 0:
                PlatformGuides.openSite(mActivity, PlatformGuides.TRILLER_SITE);
                break;
            case 1:
                PlatformGuides.openApp(mActivity, PlatformGuides.TRILLER_SITE, GuidePlatformKeys.TRILLER_PACKAGE);
                break;
            default:
                break;
        }
    }
}
