package com.torlabex.download.engine.util;

import android.content.Context;
import android.text.TextUtils;

import com.torlabex.download.engine.db.MusicItemInfo;

import java.io.File;

/**
 * Media file helpers for smart download.
 */
public final class MediaFileUtil {
    private MediaFileUtil() {
    }

    /**
     * Items that are not on the device yet and come from a page the parser reads, or a YouTube
     * video.
     */
    public static boolean canSmartDownload(Context context, MusicItemInfo item) {
        if (item == null || item.isLocalFile()) {
            return false;
        }
        return !TextUtils.isEmpty(item.ytVideoId) || MusicSourceHelper.isSupportedUrl(item.sourceWebsiteUrl);
    }

    /**
     * Converting needs an audio encoder, which this build does not have, so it always gives null
     * and the downloaded file is kept as it is.
     */
    public static File convertToMp3(Context context, String sourceUrl, File file) {
        return null;
    }
}
