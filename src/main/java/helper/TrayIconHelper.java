package helper;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Tray icons: a tray name names an image file of the app's stickers.
 */
public final class TrayIconHelper {
    private TrayIconHelper() {
    }

    /**
     * The icon's file path, or null when the file is missing.
     */
    public static String resolveIconPath(Context context, String trayName) {
        if (TextUtils.isEmpty(trayName)) {
            return null;
        }
        File file = new File(trayName);
        return file.isFile() ? file.getAbsolutePath() : null;
    }
}
