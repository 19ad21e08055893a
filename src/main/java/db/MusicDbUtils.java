package db;

import android.content.ContentValues;
import android.content.Context;

import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * A song's rows in the music library: a copy of the song in each playlist that holds it.
 */
public final class MusicDbUtils {
    private MusicDbUtils() {
    }

    /** Adds a copy of the song to the playlist. */
    public static void addToPlaylist(Context context, MusicItemInfo item, long playlistId) {
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("play_list_id", playlistId);
        values.put("source_website_url", item.sourceWebsiteUrl);
        values.put("media_type", item.mediaType);
        values.put("title", item.title);
        values.put("track", item.track);
        values.put("singer", item.artist);
        values.put("album_name", item.albumName);
        values.put("yt_video_id", item.ytVideoId);
        values.put("file_path", item.localFilePath);
        values.put("duration", item.duration);
        values.put("duration_ms", item.durationOfMs);
        values.put("poster", item.poster);
        values.put("create_time", now);
        values.put("update_time", now);
        context.getContentResolver().insert(MusicItemContract.CONTENT_URI, values);
    }

    /** Removes the song's row from the playlist it was read from. */
    public static void removeFromPlaylist(Context context, MusicItemInfo item) {
        context.getContentResolver().delete(MusicItemContract.CONTENT_URI, "_id=? AND play_list_id=?",
                new String[]{String.valueOf(item.id), String.valueOf(item.playListId)});
    }

    /** Hides a shown song and shows a hidden one again. */
    public static void hideItem(Context context, MusicItemInfo item) {
        item.isHidden = !item.isHidden;
        ContentValues values = new ContentValues();
        values.put("is_hidden", item.isHidden ? 1 : 0);
        context.getContentResolver().update(MusicItemContract.CONTENT_URI, values, "_id=?", new String[]{String.valueOf(item.id)});
    }
}
