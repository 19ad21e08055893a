package com.dalmelia.lib.uitls;

import android.content.Context;

import unnamed.AppConfig;

/**
 * App-wide helpers (AppUtils) plus the limited mode of the app's feature switches.
 */
public class Utils extends AppUtils {
    protected Utils() {
    }

    /**
     * Limited mode is the fake status of unnamed.AppConfig.
     */
    public static boolean isLimitedMode(Context context) {
        return AppConfig.get().isFakeStatus();
    }
}
