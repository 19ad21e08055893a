package com.torlabex.download.engine.util;

import android.text.TextUtils;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.whatsapp.sticker.base.BaseConstants;

import java.util.List;
import java.util.Locale;

/**
 * What kind of source an item plays from, and which player screen opens it.
 */
public final class MusicSourceHelper {
    private MusicSourceHelper() {
    }

    /**
     * Library music plays in the music player; a video that stands for a song (it has a track
     * from a music catalogue) plays with that reference; any other video in the video player.
     */
    public static String getPlayAction(MusicItemInfo item) {
        if (item.isMusic() && (item.isLocalContent() || item.id > 0)) {
            return BaseConstants.getMusicPlayAction();
        }
        if (!item.isMusic() && !TextUtils.isEmpty(item.thirdTrackId)) {
            return BaseConstants.getVideoPlayWithReferenceAction();
        }
        return BaseConstants.getVideoPlayAction();
    }

    /**
     * Addresses whose pages the parser reads: YouTube watch and short addresses.
     */
    public static boolean isSupportedUrl(String url) {
        return !TextUtils.isEmpty(MusicItemInfo.parseYTVideoId(url));
    }

    /**
     * Whether the region is in the list, ignoring case; an empty list allows every region.
     */
    public static boolean isRegionSupported(String region, List<String> regions) {
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        if (regions == null || regions.isEmpty()) {
            return true;
        }
        for (String r : regions) {
            if (region.toUpperCase(Locale.US).equals(r == null ? null : r.toUpperCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }
}
