package storage;

import java.io.File;

import util.StorageUtils;

/**
 * The app's root folder for media it saves.
 */
public final class StorageUtil {
    private StorageUtil() {
    }

    public static File getRootDir() {
        File dir = StorageUtils.getDirectory("media");
        StorageUtils.ensureDirectory(dir, false);
        return dir;
    }
}
