/*
 * Reads and writes rows of the playlist content provider, matching them by their third_playlist_id
 * column, which holds a remote playlist's browse id. addToLibrary checks isInLibrary first, so a
 * browse id gets at most one row through this class.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.PlayListContract;
import com.torlabex.download.engine.db.PlayListInfo;

/**
 * Online playlists saved to the library, found by their browse id.
 */
public final class LibraryHelper {
    private LibraryHelper() {
    }

    /**
     * An empty or null id counts as not saved, without a query.
     */
    public static boolean isInLibrary(Context context, String browseId) {
        return !TextUtils.isEmpty(browseId)
                && !DownloadMusicQuery.queryPlaylists(context, "third_playlist_id=?", new String[]{browseId}).isEmpty();
    }

    public static void addToLibrary(Context context, PlayListInfo info) {
        // Because an empty id is never "in the library", playlists without a browse id are
        // inserted again on every call.
        if (isInLibrary(context, info.thirdPlaylistId)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("name", info.name);
        values.put("description", info.description);
        values.put("artwork_url", info.artworkUrl);
        values.put("third_playlist_id", info.thirdPlaylistId);
        // The flag is stored as 1 for an album and 0 otherwise.
        values.put("is_album", info.isAlbum ? 1 : 0);
        values.put("song_count", info.songCount);
        values.put("playlist_media_type", info.playlistMediaType);
        values.put("playlist_type", info.playListType);
        // Save time in milliseconds since the epoch.
        values.put("create_time", System.currentTimeMillis());
        context.getContentResolver().insert(PlayListContract.CONTENT_URI, values);
    }

    /**
     * An empty id is ignored, so it cannot match rows that have no browse id.
     */
    public static void removeFromLibrary(Context context, String browseId) {
        if (!TextUtils.isEmpty(browseId)) {
            context.getContentResolver().delete(PlayListContract.CONTENT_URI, "third_playlist_id=?", new String[]{browseId});
        }
    }

    /**
     * No empty-id check here; every row with that browse id gets the count.
     */
    public static void updateSongCount(Context context, String browseId, int count) {
        ContentValues values = new ContentValues();
        values.put("song_count", count);
        context.getContentResolver().update(PlayListContract.CONTENT_URI, values, "third_playlist_id=?", new String[]{browseId});
    }
}
