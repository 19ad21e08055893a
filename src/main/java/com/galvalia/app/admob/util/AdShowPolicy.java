package com.galvalia.app.admob.util;

import config.RemoteConfig;

/**
 * Remote switches on when ads may show.
 */
public final class AdShowPolicy {
    private AdShowPolicy() {
    }

    /**
     * The remote setting "admob"/"block_app_on" holds app-open ads back; off by default.
     */
    public static boolean shouldBlockAppOn() {
        return RemoteConfig.getBoolean(null, false, "admob", "block_app_on");
    }
}
