package com.galvalia.music.base.util;

import android.content.Context;

import com.torlabex.download.engine.db.MusicItemInfo;

import media.UrlUtils;

/**
 * Downloads a song from its address: at once, or through the download page where the user picks
 * the format.
 */
public final class DownloadUtils {
    private DownloadUtils() {
    }

    public static void download(Context context, MusicItemInfo item, boolean direct) {
        if (direct) {
            UrlUtils.download(context, item.sourceWebsiteUrl);
        } else {
            UrlUtils.openDownloadPage(context, item.sourceWebsiteUrl);
        }
    }
}
