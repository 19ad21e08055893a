package unnamed;

import com.torlabex.browser.ui.YTMusicGuideActivity;

/** The clicks of YTMusicGuideActivity's buttons, by tag, as the Instagram guide's. */
public class YTMusicGuideClickListener extends InstagramGuideClickListener {
    public YTMusicGuideClickListener(YTMusicGuideActivity activity, int tag) {
        super(activity, tag, PlatformGuides.YT_MUSIC_SITE, GuidePlatformKeys.YT_MUSIC_PACKAGE);
    }
}
