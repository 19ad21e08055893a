package com.torlabex.whatsapp.sticker.base;

import com.torlabex.whatsapp.sticker.api.IFeatureService;
import com.torlabex.whatsapp.sticker.util.FeatureFlags;

import config.RemoteConfig;

/**
 * The feature service. Review mode and fake mode are decided by the app's config server, which
 * this build does not reach, so the app stays in both: the YouTube search and background play
 * behind them stay closed, and no setting or restored backup opens them.
 */
public class FeatureServiceImpl implements IFeatureService {
    @Override
    public boolean isReview() {
        return true;
    }

    @Override
    public boolean isFakeStatus() {
        return true;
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
     * The modes are the config server's to change, so a request from a restore changes nothing.
     */
    @Override
    public void enableExtraFeature(ExtraFeatureRequest request) {
    }
}
