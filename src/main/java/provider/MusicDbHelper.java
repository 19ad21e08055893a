/*
 * Static helpers over the music library's content provider for playlist changes. Each goes
 * straight to MusicDbUtils, the content resolver or DownloadMusicQuery and keeps no state of its
 * own.
 */
package provider;

import android.content.Context;

import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.download.engine.db.PlaylistTable;

import java.util.List;

import db.MusicDbUtils;

/**
 * Playlist writes of the playlist sheet, on the library provider.
 */
public final class MusicDbHelper {
    private MusicDbHelper() {
    }

    public static void addToPlaylist(Context context, long playlistId, List<MusicItemInfo> songs) {
        // Adds one song per call, in list order; an empty list writes nothing, and a null list
        // throws NullPointerException.
        for (MusicItemInfo song : songs) {
            MusicDbUtils.addToPlaylist(context, song, playlistId);
        }
    }

    /** Deletes the playlist row and the song rows that belong to it. */
    public static void deletePlaylist(Context context, PlayListInfo playlist) {
        String[] args = {String.valueOf(playlist.id)};
        // Song rows are deleted first and the playlist row second, both with the same id argument,
        // as two separate resolver calls.
        context.getContentResolver().delete(MusicItemContract.CONTENT_URI, "play_list_id=?", args);
        context.getContentResolver().delete(PlaylistTable.CONTENT_URI, "_id=?", args);
    }

    public static List<MusicItemInfo> queryMusicItems(Context context, String selection, String[] selectionArgs) {
        return DownloadMusicQuery.queryMusicItems(context, selection, selectionArgs);
    }
}
