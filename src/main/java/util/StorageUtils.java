package util;

import android.content.Context;
import android.os.Environment;
import android.util.Pair;

import com.dalmelia.lib.uitls.AppHolder;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Free space, sizes as text and the app's storage folders. The storage helpers of the other
 * packages extend this class.
 */
public class StorageUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    protected StorageUtils() {
    }

    /**
     * A size as number and unit, 1024 to the step, with one decimal from KB on: 1536 gives
     * ("1.5", "KB"), 512 gives ("512", "B").
     */
    public static Pair<String, String> formatSize(long bytes) {
        if (bytes < 1024) {
            return new Pair<>(String.valueOf(Math.max(bytes, 0)), UNITS[0]);
        }
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new Pair<>(String.format(Locale.US, "%.1f", value), UNITS[unit]);
    }

    /**
     * The free space of the shared storage, e.g. "12.5GB".
     */
    public static String getAvailableStorage() {
        Pair<String, String> size = formatSize(Environment.getExternalStorageDirectory().getUsableSpace());
        return size.first + size.second;
    }

    /**
     * The app's folder of that name in its external files folder (its internal files folder when
     * there is no external one). It is not created here.
     */
    public static File getDirectory(String name) {
        Context context = AppHolder.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, name);
    }

    /**
     * Creates the folder when missing; with noMedia a ".nomedia" file keeps media scanners out
     * of it. False when the folder can't be made.
     */
    public static boolean ensureDirectory(File dir, boolean noMedia) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        if (noMedia) {
            File marker = new File(dir, ".nomedia");
            if (!marker.exists()) {
                try {
                    marker.createNewFile();
                } catch (IOException ignored) {
                }
            }
        }
        return true;
    }
}
