package unnamed;

import android.view.View;

import com.torlabex.browser.ui.LikeeGuideActivity;

/** The clicks of LikeeGuideActivity's buttons, by tag. */
public class LikeeGuideClickListener implements View.OnClickListener {
    private final LikeeGuideActivity mActivity;
    private final int mTag;

    public LikeeGuideClickListener(LikeeGuideActivity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onClick(View v) {
        switch (mTag) {
            case 0:
                PlatformGuides.openSite(mActivity, PlatformGuides.LIKEE_SITE);
                break;
            case 1:
                PlatformGuides.openApp(mActivity, PlatformGuides.LIKEE_SITE, GuidePlatformKeys.LIKEE_PACKAGE);
                break;
            default:
                break;
        }
    }
}
