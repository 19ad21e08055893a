package storage;

import android.content.Context;

import java.io.File;

/**
 * Folders of the app's own storage.
 */
public final class StoragePaths {
    private StoragePaths() {
    }

    /**
     * Where GIF files are kept (restored backups among them); made when missing.
     */
    public static String getGifDir(Context context) {
        File dir = new File(context.getFilesDir(), "gif");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
