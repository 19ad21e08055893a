package com.torlabex.whatsapp.sticker.api;

import com.dalmelia.library.base.service.ILocalService;
import com.torlabex.whatsapp.sticker.base.FeatureStatus;

public interface IFeatureService extends ILocalService {
    boolean isReview();

    boolean supportYTSearch();

    boolean isFakeStatus();

    boolean supportYTPlayBackground();

    /**
     * The app's short name, e.g. "okdownload".
     */
    String getAppName();

    void enableExtraFeature(ExtraFeatureRequest request);

    /**
     * Asks for the features of another install, e.g. from a restored backup.
     */
    class ExtraFeatureRequest {
        public boolean exitFakeMode;
        public boolean fromRestore;
        public FeatureStatus featureStatus;
    }
}
