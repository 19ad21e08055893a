package si;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/** The floating download service's switch. */
public class ServiceUtils {
    /** The store key of the switch; on unless turned off. */
    public static final String KEY_FLOAT_SERVICE = "key_float_download_service";

    private ServiceUtils() {
    }

    public static boolean isEnabled(android.content.Context context) {
        return SharePreferenceManager.getBoolean(KEY_FLOAT_SERVICE, true);
    }
}
