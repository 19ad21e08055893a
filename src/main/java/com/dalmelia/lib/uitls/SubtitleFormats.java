/*
 * Decides from a format name or a file's extension whether a subtitle is image-based, ignoring
 * case; isImage takes the text after the last dot and defers to isImageFormat.
 */
package com.dalmelia.lib.uitls;

import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * Subtitle formats: image-based ones (VobSub, PGS) are pictures rather than text.
 */
public final class SubtitleFormats {
    private SubtitleFormats() {
    }

    public static boolean isImageFormat(String format) {
        if (TextUtils.isEmpty(format)) {
            return false;
        }
        String f = format.toLowerCase(Locale.US);
        // Exact extensions, or any name containing vobsub or pgs, e.g. "HDMV_PGS" lowercases to
        // hdmv_pgs and matches.
        return f.equals("sub") || f.equals("idx") || f.equals("sup") || f.equals("pgs")
                || f.contains("vobsub") || f.contains("pgs");
    }

    public static boolean isImage(File file) {
        String name = file == null ? null : file.getName();
        if (TextUtils.isEmpty(name) || name.lastIndexOf('.') < 0) {
            return false;
        }
        return isImageFormat(name.substring(name.lastIndexOf('.') + 1));
    }
}
