package com.torlabex.download.engine.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dalmelia.lib.uitls.JsonUtils;
import com.torlabex.whatsapp.sticker.base.Framework;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Covers saved on the device, one file per track and artist in the app's cover folder.
 */
public final class CoverCacheUtil {
    private CoverCacheUtil() {
    }

    /**
     * Null when the track has no name.
     */
    public static String getCoverPath(String track, String artist) {
        if (TextUtils.isEmpty(track)) {
            return null;
        }
        File dir = new File(Framework.getContext().getFilesDir(), "covers");
        return new File(dir, JsonUtils.toKey(track + "|" + (artist == null ? "" : artist)) + ".jpg").getAbsolutePath();
    }

    public static boolean hasCover(String track, String artist) {
        String path = getCoverPath(track, artist);
        return path != null && new File(path).exists();
    }

    /**
     * An existing file is replaced only when force is set.
     */
    public static boolean saveCover(String track, String artist, Bitmap bitmap, boolean force) {
        String path = getCoverPath(track, artist);
        if (path == null || bitmap == null) {
            return false;
        }
        File file = new File(path);
        if (file.exists() && !force) {
            return true;
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
    }
}
