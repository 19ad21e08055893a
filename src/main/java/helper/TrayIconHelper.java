package helper;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import data.StickerDatabase;

/**
 * Tray icons: a tray name names an image file of the app's stickers.
 */
public final class TrayIconHelper {
    private TrayIconHelper() {
    }

    /**
     * The icon's file path, or null when the file is missing. A bare file name is looked up in the
     * packs' sticker folders.
     */
    public static String resolveIconPath(Context context, String trayName) {
        if (TextUtils.isEmpty(trayName)) {
            return null;
        }
        File file = new File(trayName);
        File[] packDirs = file.isAbsolute() ? null : StickerDatabase.getPackDir(context, "").listFiles();
        for (int i = 0; packDirs != null && i < packDirs.length && !file.isFile(); i++) {
            file = new File(packDirs[i], trayName);
        }
        return file.isFile() ? file.getAbsolutePath() : null;
    }
}
