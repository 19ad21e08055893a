package unnamed;

import com.torlabex.whatsapp.sticker.api.IFeatureService;
import com.torlabex.whatsapp.sticker.base.Framework;

import config.RemoteConfig;

/**
 * The app's feature switches. Fake status comes from the feature service; the feature flags are
 * remote config values under "app_config", on by default.
 */
public class AppConfig {
    private static final AppConfig sInstance = new AppConfig();

    protected AppConfig() {
    }

    public static AppConfig get() {
        return sInstance;
    }

    /**
     * Ads are always on; the ad service decides whether one can load.
     */
    public boolean isAdEnabled() {
        return true;
    }

    /**
     * Without a feature service the app counts as in fake status.
     */
    public boolean isFakeStatus() {
        IFeatureService service = Framework.getFeatureService();
        return service == null || service.isFakeStatus();
    }

    /**
     * The store-review state of the feature service; without one the app counts as in review.
     */
    public boolean isReviewEnabled() {
        IFeatureService service = Framework.getFeatureService();
        return service == null || service.isReview();
    }

    public boolean isDeviceTabEnabled() {
        return RemoteConfig.getBoolean(null, true, "app_config", "device_tab_enabled");
    }

    public boolean isAnimateEnabled() {
        return RemoteConfig.getBoolean(null, true, "app_config", "animate_enabled");
    }

    /**
     * The store-review state; see isReviewEnabled.
     */
    public boolean isReview() {
        return isReviewEnabled();
    }

    /**
     * Whether search may open typed web addresses in the in-app browser.
     */
    public boolean supportBrowse() {
        return flag("browse_support");
    }

    public boolean isYTBDownloadSupport() {
        return flag("ytb_download_support");
    }

    public boolean isYTMDownloadSupport() {
        return flag("ytm_download_support");
    }

    public boolean supportYTSave2Phone() {
        return flag("yt_save_to_phone");
    }

    public boolean supportMusicLibrary() {
        return flag("music_library_support");
    }

    public boolean supportTMDB() {
        return flag("tmdb_support");
    }

    public boolean supportOpenInstall() {
        return flag("open_install_support");
    }

    public boolean supportRemoveAd() {
        return flag("remove_ad_support");
    }

    private static boolean flag(String key) {
        return RemoteConfig.getBoolean(null, true, "app_config", key);
    }
}
