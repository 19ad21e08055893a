package unnamed;

import com.torlabex.browser.ui.SpotifyGuideActivity;

/** The clicks of SpotifyGuideActivity's buttons, by tag, as the Instagram guide's. */
public class SpotifyGuideClickListener extends InstagramGuideClickListener {
    public SpotifyGuideClickListener(SpotifyGuideActivity activity, int tag) {
        super(activity, tag, PlatformGuides.SPOTIFY_SITE, GuidePlatformKeys.SPOTIFY);
    }
}
