/*
 * Adds and removes library items in playlists through the music item content provider. Each item's
 * row is found by a selection built from the playlist id and the item's video id or source
 * address. isInPlaylist counts matches, addToPlaylist inserts only when none exist, and unliking
 * deletes the matching favorites row.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListInfo;

/**
 * Puts items in the library's playlists. A liked item is one in the favorites playlist. An item
 * is stored once per playlist, found by its video id or else its source address.
 */
public final class MusicLibraryUtil {
    private MusicLibraryUtil() {
    }

    /**
     * The selection of the item's row in a playlist, with its arguments.
     */
    static String[] selectionOf(long playlistId, MusicItemInfo item) {
        // Returns the selection in slot 0 and its two arguments in slots 1 and 2; without a video
        // id the source address is the key, with null read as an empty string.
        if (!TextUtils.isEmpty(item.ytVideoId)) {
            return new String[]{"play_list_id=? AND yt_video_id=?", String.valueOf(playlistId), item.ytVideoId};
        }
        return new String[]{"play_list_id=? AND source_website_url=?", String.valueOf(playlistId),
                item.sourceWebsiteUrl == null ? "" : item.sourceWebsiteUrl};
    }

    public static boolean isInPlaylist(Context context, long playlistId, MusicItemInfo item) {
        String[] sel = selectionOf(playlistId, item);
        try (android.database.Cursor cursor = context.getContentResolver().query(MusicItemContract.CONTENT_URI,
                new String[]{"_id"}, sel[0], new String[]{sel[1], sel[2]}, null)) {
            return cursor != null && cursor.getCount() > 0;
        }
    }

    public static void addToPlaylist(long playlistId, Context context, MusicItemInfo item) {
        // An item already in the playlist leaves its stored row unchanged, even if its title or
        // poster has changed since.
        if (isInPlaylist(context, playlistId, item)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("play_list_id", playlistId);
        values.put("source_website_url", item.sourceWebsiteUrl);
        values.put("media_type", item.mediaType);
        values.put("title", item.title);
        values.put("track", item.track);
        values.put("singer", item.artist);
        values.put("yt_video_id", item.ytVideoId);
        values.put("file_path", item.localFilePath);
        values.put("duration", item.duration);
        values.put("duration_ms", item.durationOfMs);
        values.put("poster", item.poster);
        // create_time records the insert time in epoch milliseconds, not any time taken from the
        // item.
        values.put("create_time", System.currentTimeMillis());
        context.getContentResolver().insert(MusicItemContract.CONTENT_URI, values);
    }

    public static void setLiked(Context context, MusicItemInfo item, boolean liked) {
        if (liked) {
            addToPlaylist(PlayListInfo.FAVORITE_PLAYLIST_ID, context, item);
        } else {
            String[] sel = selectionOf(PlayListInfo.FAVORITE_PLAYLIST_ID, item);
            // Removes every favorites row matching the same key, so an item that was never stored
            // deletes nothing.
            context.getContentResolver().delete(MusicItemContract.CONTENT_URI, sel[0], new String[]{sel[1], sel[2]});
        }
    }
}
