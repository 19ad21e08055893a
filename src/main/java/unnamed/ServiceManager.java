package unnamed;

import com.dalmelia.library.base.service.ILocalService;
import com.torlabex.whatsapp.sticker.base.Framework;

/**
 * The service locator under the name the GIF views use; see Framework.getService.
 */
public final class ServiceManager {
    private ServiceManager() {
    }

    public static ILocalService getService(Framework.ServiceType type) {
        return Framework.getService(type);
    }
}
