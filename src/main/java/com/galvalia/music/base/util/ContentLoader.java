package com.galvalia.music.base.util;

import com.dalmelia.lib.logger.SLogger;
import com.torlabex.whatsapp.sticker.util.PathBuilder;

import java.io.IOException;

import http.HttpManager;

/**
 * Blocking reads from the app's servers; call them off the main thread.
 */
public final class ContentLoader {
    private ContentLoader() {
    }

    /**
     * The body at url, or null when it cannot be had.
     */
    public static String fetchString(String url) {
        try {
            return HttpManager.getInstance().newRequest().url(url).executeSync();
        } catch (IOException e) {
            SLogger.e("fetch error, url: " + url, e);
            return null;
        }
    }

    /**
     * The cover of a region's category list on the resource server.
     */
    public static String buildArtworkUrl(String region) {
        return PathBuilder.buildUrl(String.format("spotify_category/artwork/%s.jpg", region));
    }
}
