package com.torlabex.whatsapp.sticker.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Uris of local files.
 */
public final class FileUriUtil {
    private FileUriUtil() {
    }

    /**
     * The file:// Uri of a path, or null for an empty path.
     */
    public static Uri getFileUri(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        return Uri.fromFile(new File(filePath));
    }
}
