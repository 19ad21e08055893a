package unnamed;

import android.app.Activity;
import android.view.View;

import com.torlabex.browser.ui.InstagramGuideActivity;

/**
 * The clicks of InstagramGuideActivity's buttons, by tag: 0 opens the site, 1 the app. The other
 * platform guides with these two buttons hand on to it with their site and packages.
 */
public class InstagramGuideClickListener implements View.OnClickListener {
    private final Activity mActivity;
    private final int mTag;
    private final String mSite;
    private final String[] mPackages;

    public InstagramGuideClickListener(InstagramGuideActivity activity, int tag) {
        this(activity, tag, PlatformGuides.INSTAGRAM_SITE, GuidePlatformKeys.INSTAGRAM);
    }

    InstagramGuideClickListener(Activity activity, int tag, String site, String... packages) {
        mActivity = activity;
        mTag = tag;
        mSite = site;
        mPackages = packages;
    }

    @Override
    public void onClick(View v) {
        switch (mTag) {
            case 0:
                PlatformGuides.openSite(mActivity, mSite);
                break;
            case 1:
                PlatformGuides.openApp(mActivity, mSite, mPackages);
                break;
            default:
                break;
        }
    }
}
