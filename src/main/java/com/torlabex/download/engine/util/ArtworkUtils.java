package com.torlabex.download.engine.util;

/**
 * Image models for artwork.
 */
public final class ArtworkUtils {
    private ArtworkUtils() {
    }

    /** The artwork URL is loaded as is, whatever site it came from. */
    public static Object buildModel(String sourceWebsiteUrl, String artworkUrl) {
        return artworkUrl;
    }
}
