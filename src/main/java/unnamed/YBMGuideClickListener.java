package unnamed;

import android.app.Activity;
import android.view.View;

import com.torlabex.browser.ui.YBMGuideActivity;

/**
 * The clicks of YBMGuideActivity's buttons, by tag: 0 closes, 1 opens the app, 2 the site. The
 * YBV guide hands on to it with its own site and packages.
 */
public class YBMGuideClickListener implements View.OnClickListener {
    private final Activity mActivity;
    private final int mTag;
    private final String mSite;
    private final String[] mPackages;

    public YBMGuideClickListener(YBMGuideActivity activity, int tag) {
        this(activity, tag, PlatformGuides.YT_MUSIC_SITE, GuidePlatformKeys.YBM_PACKAGE);
    }

    YBMGuideClickListener(Activity activity, int tag, String site, String... packages) {
        mActivity = activity;
        mTag = tag;
        mSite = site;
        mPackages = packages;
    }

    @Override
    public void onClick(View v) {
        switch (mTag) {
            case 0:
                mActivity.finish();
                break;
            case 1:
                PlatformGuides.openApp(mActivity, mSite, mPackages);
                break;
            case 2:
                PlatformGuides.openSite(mActivity, mSite);
                break;
            default:
                break;
        }
    }
}
