package com.torlabex.download.engine.util;

import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * What may be done with a song's file.
 */
public final class MediaUtils {
    private MediaUtils() {
    }

    /** A file in the app's own storage, which the phone's other apps cannot see yet. */
    public static boolean canSaveToPhone(MusicItemInfo item) {
        return item != null && item.isInternalLocalFile();
    }
}
