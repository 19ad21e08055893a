package registry;

import com.dalmelia.library.base.service.ILocalService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The services of the app by name. A later registration under the same name replaces the earlier
 * one; an unknown name gives null.
 */
public class ServiceRegistry {
    private static final Map<String, ILocalService> sServices = new ConcurrentHashMap<>();

    public static void register(String name, ILocalService service) {
        sServices.put(name, service);
    }

    public static ILocalService get(String name) {
        return sServices.get(name);
    }
}
