package data;

import java.io.File;

/**
 * A media file the player cached while streaming: its source page and its file in the cache.
 */
public class DownloadRecord {
    public String sourceWebsiteUrl;
    public String localPath;

    /** The cache file's name without extension; the cache's pieces of it share this name. */
    public String getCacheFileName() {
        return new File(localPath).getName().split("\\.")[0];
    }
}
