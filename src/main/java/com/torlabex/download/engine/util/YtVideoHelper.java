package com.torlabex.download.engine.util;

import android.text.TextUtils;

import config.RemoteConfig;

/**
 * Drops what was resolved for a YouTube video, so the next play reads its page again.
 */
public final class YtVideoHelper {
    private YtVideoHelper() {
    }

    public static void invalidate(String videoId) {
        if (!TextUtils.isEmpty(videoId)) {
            WebsiteMediaManager.expireCache(String.format(RemoteConfig.getVideoUrlFormat(), videoId));
        }
    }
}
