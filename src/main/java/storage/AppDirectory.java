package storage;

import android.content.Context;

import java.io.File;

/**
 * The root folder of the app's downloaded resources (sticker editor shapes, fonts).
 */
public final class AppDirectory {
    private AppDirectory() {
    }

    public static File getRootDir(Context context) {
        File dir = new File(context.getFilesDir(), "res");
        dir.mkdirs();
        return dir;
    }
}
