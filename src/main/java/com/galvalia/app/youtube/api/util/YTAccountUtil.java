package com.galvalia.app.youtube.api.util;

import com.galvalia.app.youtube.api.model.YTAccount;

/**
 * The signed-in YouTube account: the one stored under "yt_account" (see YTStoreHelper). Nothing
 * in this build fetches it, so the app is signed out until a test stores one.
 */
public final class YTAccountUtil {
    private YTAccountUtil() {
    }

    public static YTAccount getAccount() {
        return YTStoreHelper.getYTAccount();
    }

    public static boolean isLoggedIn() {
        return getAccount() != null;
    }
}
