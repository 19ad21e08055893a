/*
 * Returns the thumbnail address format from ServerConfig unchanged.
 */
package unnamed;

/**
 * See ServerConfig.
 */
public final class YTThumbnailUrls {
    private YTThumbnailUrls() {
    }

    public static String thumbnailFormat() {
        return ServerConfig.getThumbnailUrlFormat();
    }
}
