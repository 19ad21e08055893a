package unnamed;

import com.torlabex.whatsapp.sticker.base.Framework;

import java.io.File;

/**
 * Where cached pictures go: the app's cache folder "images".
 */
public final class FileUtil {
    private FileUtil() {
    }

    public static String getImageCachePath(String fileName) {
        File dir = new File(Framework.getContext().getCacheDir(), "images");
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }
}
