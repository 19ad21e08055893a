/*
 * Gives the app's private files folder from the application context.
 */
package storage;

import com.dalmelia.lib.uitls.AppUtils;

import java.io.File;

/**
 * The app's own storage folders.
 */
public final class StorageDirs {
    private StorageDirs() {
    }

    public static File getFilesDir() {
        return AppUtils.getAppContext().getFilesDir();
    }
}
