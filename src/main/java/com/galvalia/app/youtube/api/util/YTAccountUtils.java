/*
 * Forwards the signed-in check to YTAccountUtil, so both classes always agree.
 */
package com.galvalia.app.youtube.api.util;

/**
 * See YTAccountUtil.
 */
public final class YTAccountUtils {
    private YTAccountUtils() {
    }

    public static boolean isLoggedIn() {
        return YTAccountUtil.isLoggedIn();
    }
}
