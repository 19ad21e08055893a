package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.torlabex.browser.ui.BrowserMainActivity;

/**
 * What the download guides' buttons do: open the platform's website in the in-app browser, where
 * its media can be downloaded, or open the platform's app.
 */
public final class PlatformGuides {
    public static final String FACEBOOK_SITE = "https://m.facebook.com";
    public static final String INSTAGRAM_SITE = "https://www.instagram.com";
    public static final String LIKEE_SITE = "https://likee.video";
    public static final String PINTEREST_SITE = "https://www.pinterest.com";
    public static final String SPOTIFY_SITE = "https://open.spotify.com";
    public static final String TIKTOK_SITE = "https://www.tiktok.com";
    public static final String TRILLER_SITE = "https://triller.co";
    public static final String TWITTER_SITE = "https://mobile.twitter.com";
    public static final String YT_MUSIC_SITE = "https://music.youtube.com";
    public static final String YOUTUBE_SITE = "https://m.youtube.com";

    private PlatformGuides() {
    }

    public static void openSite(Activity activity, String url) {
        activity.startActivity(new Intent(activity, BrowserMainActivity.class).putExtra("url", url));
    }

    /** Opens the first of the apps that is installed; with none, the website. */
    public static void openApp(Activity activity, String site, String... packages) {
        for (String pkg : packages) {
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(pkg);
            if (launch != null) {
                activity.startActivity(launch);
                return;
            }
        }
        openSite(activity, site);
    }
}
