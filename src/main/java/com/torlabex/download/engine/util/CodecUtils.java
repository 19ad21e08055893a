package com.torlabex.download.engine.util;

import com.torlabex.download.engine.db.MusicItemInfo;

import playerconfig.PlayerFeatureFlags;

/**
 * Which decoder an item plays with.
 */
public final class CodecUtils {
    private CodecUtils() {
    }

    /**
     * VLC when it is on and the item asked for it, e.g. after the user picked it.
     */
    public static boolean shouldUseVlc(MusicItemInfo item) {
        return item != null && PlayerFeatureFlags.isEnabled(201) && PlayRecordHelper.isPreferVlc(item);
    }
}
