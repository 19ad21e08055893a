package com.galvalia.music.base.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListInfo;

/**
 * Liked songs: a song is liked while the liked-songs playlist (PlayListInfo.FAVORITE_PLAYLIST_ID)
 * holds a row with its source address (or, without one, its title).
 */
public final class LikeUtils {
    private LikeUtils() {
    }

    private static String[] match(MusicItemInfo item) {
        boolean byUrl = !TextUtils.isEmpty(item.sourceWebsiteUrl);
        return new String[]{(byUrl ? "source_website_url" : "title") + "=? AND play_list_id=?",
                byUrl ? item.sourceWebsiteUrl : String.valueOf(item.title), String.valueOf(PlayListInfo.FAVORITE_PLAYLIST_ID)};
    }

    public static boolean isLiked(Context context, MusicItemInfo item) {
        if (item == null) {
            return false;
        }
        String[] match = match(item);
        try (Cursor c = context.getContentResolver().query(MusicItemContract.CONTENT_URI, new String[]{"_id"}, match[0],
                new String[]{match[1], match[2]}, null)) {
            return c != null && c.getCount() > 0;
        }
    }

    /** Adds a copy of the song to the liked songs, or takes it out. */
    public static void toggleLike(Context context, MusicItemInfo item, boolean liked) {
        if (item == null || liked == isLiked(context, item)) {
            return;
        }
        if (!liked) {
            String[] match = match(item);
            context.getContentResolver().delete(MusicItemContract.CONTENT_URI, match[0], new String[]{match[1], match[2]});
            return;
        }
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("play_list_id", PlayListInfo.FAVORITE_PLAYLIST_ID);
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
}
