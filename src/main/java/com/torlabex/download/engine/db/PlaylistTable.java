package com.torlabex.download.engine.db;

import android.net.Uri;

/**
 * The playlist table under the names of the cloud sync: PlayListContract's table.
 */
public final class PlaylistTable {
    public static final Uri CONTENT_URI = PlayListContract.CONTENT_URI;
    /**
     * The unique id of the liked-songs playlist, as in backups.
     */
    public static final String FAVORITES_UNIQUE_ID = PlayListContract.ROOT_PLAYLIST_UNIQUE_ID;
    /**
     * Hashed with the device's id into the unique id of its device-music playlist.
     */
    public static final String DEVICE_ID_SUFFIX = "device_music";

    private PlaylistTable() {
    }
}
