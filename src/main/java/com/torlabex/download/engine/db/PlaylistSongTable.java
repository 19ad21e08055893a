package com.torlabex.download.engine.db;

import android.net.Uri;

/**
 * The songs of playlists: rows of the music item table with their play_list_id.
 */
public final class PlaylistSongTable {
    public static final Uri CONTENT_URI = MusicItemContract.CONTENT_URI;

    private PlaylistSongTable() {
    }
}
