package com.torlabex.whatsapp.sticker.cloud;

import java.io.Serializable;

/**
 * A file kept in the cloud for a synced row: its path in the account's file area and its size.
 */
public class CloudStorageInfo implements Serializable {
    public String path;
    public long size;

    public CloudStorageInfo() {
    }

    public CloudStorageInfo(String path, long size) {
        this.path = path;
        this.size = size;
    }

    /**
     * The last part of the path, e.g. "a1_song.mp3".
     */
    public String getName() {
        int index = path == null ? -1 : path.lastIndexOf('/');
        return index < 0 ? path : path.substring(index + 1);
    }
}
