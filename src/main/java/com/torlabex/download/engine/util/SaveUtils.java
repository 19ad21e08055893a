/*
 * Copies a stored song into the phone's public Music folder and then asks the media scanner to
 * index the copy. It returns false when the source file is gone, the folder can't be made, or the
 * copy fails. All work runs on the calling thread.
 */
package com.torlabex.download.engine.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.dalmelia.lib.uitls.FileUtils;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.io.File;

/**
 * Copies a song's file from the app's storage to the phone's Music folder. Blocks.
 */
public final class SaveUtils {
    private SaveUtils() {
    }

    public static boolean saveToPhone(Context context, MusicItemInfo item) {
        File src = new File(item.getLocalFilePath());
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        if (!src.exists() || (!dir.exists() && !dir.mkdirs())) {
            return false;
        }
        // The copy keeps the source's file name, so saving the same song twice targets the same
        // destination path.
        File dest = new File(dir, src.getName());
        if (!FileUtils.copy(src, dest)) {
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{dest.getAbsolutePath()}, null, null);
        return true;
    }
}
