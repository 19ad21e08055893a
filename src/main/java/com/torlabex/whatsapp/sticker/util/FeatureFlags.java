package com.torlabex.whatsapp.sticker.util;

/**
 * Build-time feature switches.
 */
public final class FeatureFlags {
    /**
     * This build has the YouTube screens.
     */
    public static boolean ytEnabled = true;

    private FeatureFlags() {
    }
}
