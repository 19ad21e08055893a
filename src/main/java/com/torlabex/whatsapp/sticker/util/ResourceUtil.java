package com.torlabex.whatsapp.sticker.util;

/**
 * The address a file of the public resource bucket is served at.
 */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static String getResourceUrl(String name) {
        return PathBuilder.buildUrl(name);
    }
}
