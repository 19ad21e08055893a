package com.torlabex.whatsapp.sticker.base;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.torlabex.whatsapp.sticker.api.IFeatureService;
import com.torlabex.whatsapp.sticker.util.FeatureFlags;

import config.RemoteConfig;

/**
 * The feature service. Review mode and fake mode are switches of the app's config ("app_config"),
 * both on while the config says nothing; a restored backup made outside fake mode ends fake mode.
 */
public class FeatureServiceImpl implements IFeatureService {
    private static final String KEY_EXIT_FAKE_MODE = "key_exit_fake_mode";

    @Override
    public boolean isReview() {
        return RemoteConfig.getBoolean(null, true, "app_config", "review");
    }

    @Override
    public boolean isFakeStatus() {
        return !SharePreferenceManager.getBoolean(KEY_EXIT_FAKE_MODE, false)
                && RemoteConfig.getBoolean(null, true, "app_config", "fake_status");
    }

    /**
     * Asked only outside review mode; a remote switch, on by default, for builds with YouTube.
     */
    @Override
    public boolean supportYTSearch() {
        return FeatureFlags.ytEnabled && RemoteConfig.getBoolean(null, true, "app_config", "yt_search_support");
    }

    /**
     * Background play of YouTube streams is closed in review mode.
     */
    @Override
    public boolean supportYTPlayBackground() {
        return !isReview();
    }

    /**
     * The short name of this app in BaseConstants.GalvaLiaApps, else its package name.
     */
    @Override
    public String getAppName() {
        String packageName = Framework.getContext().getPackageName();
        for (BaseConstants.GalvaLiaApps app : BaseConstants.GalvaLiaApps.values()) {
            if (app.getPackageName().equals(packageName)) {
                return app.getName();
            }
        }
        return packageName;
    }

    /**
     * A request with exitFakeMode ends fake mode for good.
     */
    @Override
    public void enableExtraFeature(ExtraFeatureRequest request) {
        if (request != null && request.exitFakeMode) {
            SharePreferenceManager.putBoolean(KEY_EXIT_FAKE_MODE, true);
        }
    }
}
