package com.galvalia.music.base.util;

import com.dalmelia.lib.logger.SLogger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking HTTP reads.
 */
public final class HttpUtil {
    private static final OkHttpClient client = new OkHttpClient();

    private HttpUtil() {
    }

    /** The body of a GET of url, or null when the request fails. */
    public static String fetchString(String url) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return response.body().string();
        } catch (Exception e) {
            SLogger.e("fetch " + url + " failed", e);
            return null;
        }
    }
}
