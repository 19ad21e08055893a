package cache;

import java.util.ArrayList;
import java.util.List;

/** The app's data cache under this package's name; lists are kept for an hour. */
public class DataCache extends com.dalmelia.lib.uitls.DataCache {
    private static final DataCache sInstance = new DataCache();

    public static DataCache getInstance() {
        return sInstance;
    }

    public void put(String key, List<?> value) {
        put(key, new ArrayList<>(value), 3600);
    }
}
