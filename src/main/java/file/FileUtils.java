package file;

import android.content.Context;

import java.io.File;

import data.PackCover;
import data.PackInfo;
import data.PackRegistry;

/**
 * File helpers for sticker packs; see com.dalmelia.lib.uitls.FileUtils.
 */
public class FileUtils extends com.dalmelia.lib.uitls.FileUtils {
    protected FileUtils() {
    }

    /**
     * Whether every sticker file of the pack is on the device; false for an unknown or empty pack.
     */
    public static boolean isAvailable(Context context, String identifier) {
        PackInfo pack = PackRegistry.getPack(context, identifier);
        if (pack == null || pack.stickers.isEmpty()) {
            return false;
        }
        for (PackCover sticker : pack.stickers) {
            if (sticker.path == null || !new File(sticker.path).isFile()) {
                return false;
            }
        }
        return true;
    }
}
