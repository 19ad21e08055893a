package unnamed;

import android.view.View;

import com.torlabex.browser.ui.YTMusicGuideActivity;

/** The clicks of YTMusicGuideActivity's buttons, by tag. */
public class YTMusicGuideClickListener implements View.OnClickListener {
    private final YTMusicGuideActivity mActivity;
    private final int mTag;

    public YTMusicGuideClickListener(YTMusicGuideActivity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onClick(View v) {
        switch (mTag) {
            case 0:
                PlatformGuides.openSite(mActivity, PlatformGuides.YT_MUSIC_SITE);
                break;
            case 1:
                PlatformGuides.openApp(mActivity, PlatformGuides.YT_MUSIC_SITE, GuidePlatformKeys.YT_MUSIC_PACKAGE);
                break;
            default:
                break;
        }
    }
}
