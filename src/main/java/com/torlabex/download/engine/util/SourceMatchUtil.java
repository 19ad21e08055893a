package com.torlabex.download.engine.util;

import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * Whether an item's own source can be downloaded as wanted: it must be a page the parser reads,
 * and for video it must be a video rather than a song.
 */
public final class SourceMatchUtil {
    private SourceMatchUtil() {
    }

    public static boolean isSourceMatched(MusicItemInfo item, boolean preferVideo) {
        if (item == null || !MusicSourceHelper.isSupportedUrl(item.sourceWebsiteUrl)) {
            return false;
        }
        return !preferVideo || !item.isMusic() || item.isMusicVideo;
    }
}
