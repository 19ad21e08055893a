package statusutils;

import android.os.Environment;

import java.io.File;

/**
 * Where a chat app keeps the statuses it has shown: the ".Statuses" folder of its media.
 */
public final class WaStatusUtils {
    private WaStatusUtils() {
    }

    /** Statuses of the app can be synced once its status folder exists. */
    public static boolean isSyncEnabled(String packageName) {
        String appDir = "com.whatsapp.w4b".equals(packageName) ? "WhatsApp Business" : "WhatsApp";
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/media/" + packageName + "/" + appDir + "/Media/.Statuses");
        return dir.isDirectory();
    }
}
