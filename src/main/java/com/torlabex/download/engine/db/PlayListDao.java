package com.torlabex.download.engine.db;

import android.content.Context;

import java.util.List;

/**
 * Playlist queries of the music library, with the songs of a playlist.
 */
public final class PlayListDao {
    private PlayListDao() {
    }

    /** Every stored playlist, oldest first, in a list the caller may change. */
    public static List<PlayListInfo> getAllPlaylists(Context context) {
        return DownloadMusicQuery.queryPlaylistsSorted(context, null, null, "_id");
    }

    public static List<PlayListInfo> queryPlaylists(Context context, String selection, String[] selectionArgs) {
        return DownloadMusicQuery.queryPlaylists(context, selection, selectionArgs);
    }

    public static List<MusicItemInfo> queryMusicItems(Context context, String selection, String[] selectionArgs) {
        return DownloadMusicQuery.queryMusicItems(context, selection, selectionArgs);
    }
}
