package com.torlabex.download.engine.db;

import android.net.Uri;

import com.dalmelia.lib.uitls.AppHolder;

/**
 * The playlist table of DownloadProvider. The liked-songs playlist has no row: it is
 * PlayListInfo.FAVORITE_PLAYLIST_ID locally and ROOT_PLAYLIST_UNIQUE_ID in backups.
 */
public final class PlayListContract {
    public static final String TABLE = "play_list";
    public static final Uri CONTENT_URI = DownloadProvider.tableUri(AppHolder.getContext(), TABLE);
    public static final String ROOT_PLAYLIST_UNIQUE_ID = "root_playlist";

    private PlayListContract() {
    }
}
