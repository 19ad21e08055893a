package unnamed;

import android.view.View;

import com.torlabex.browser.ui.SpotifyGuideActivity;

/** The clicks of SpotifyGuideActivity's buttons, by tag. */
public class SpotifyGuideClickListener implements View.OnClickListener {
    private final SpotifyGuideActivity mActivity;
    private final int mTag;

    public SpotifyGuideClickListener(SpotifyGuideActivity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onClick(View v) {
        switch (mTag) {
            case 0:
                PlatformGuides.openSite(mActivity, PlatformGuides.SPOTIFY_SITE);
                break;
            case 1:
                PlatformGuides.openApp(mActivity, PlatformGuides.SPOTIFY_SITE, GuidePlatformKeys.SPOTIFY);
                break;
            default:
                break;
        }
    }
}
