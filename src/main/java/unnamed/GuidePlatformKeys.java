/*
 * Collects Android package names as constants, for the guides to open those apps. Several
 * platforms have two entries, a main app and an alternative. YBM_PACKAGE is an alias holding the
 * same value as YT_MUSIC_PACKAGE.
 */
package unnamed;

/** The package names of the apps that the download guides open. */
public final class GuidePlatformKeys {
    public static final String FACEBOOK = "com.facebook.katana";
    public static final String FACEBOOK_ALT = "com.facebook.lite";
    public static final String INSTAGRAM = "com.instagram.android";
    public static final String PINTEREST = "com.pinterest";
    public static final String SPOTIFY = "com.spotify.music";
    public static final String TIKTOK_PACKAGE = "com.zhiliaoapp.musically";
    public static final String TIKTOK_ALT_PACKAGE = "com.ss.android.ugc.trill";
    public static final String TWITTER_PACKAGE = "com.twitter.android";
    public static final String YT_MUSIC_PACKAGE = "com.google.android.apps.youtube.music";
    public static final String YOUTUBE_PACKAGE = "com.google.android.youtube";
    public static final String YOUTUBE_ALT_PACKAGE = "com.google.android.apps.youtube.mango";
    /**
     * This is an alias, not a separate package, so a check against either constant matches the
     * same app.
     */
    public static final String YBM_PACKAGE = YT_MUSIC_PACKAGE;
    public static final String LIKEE_PACKAGE = "video.like";
    public static final String TRILLER_PACKAGE = "co.triller.droid";

    private GuidePlatformKeys() {
    }
}
