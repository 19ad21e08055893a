package unnamed;

import com.torlabex.whatsapp.sticker.api.IFeatureService;
import com.torlabex.whatsapp.sticker.base.Framework;

/**
 * The app's status switches; see the feature service.
 */
public final class AppStatusManager {
    private AppStatusManager() {
    }

    public static IFeatureService getInstance() {
        return Framework.getFeatureService();
    }
}
