package com.galvalia.music.base.util;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListInfo;

import db.MusicDbUtils;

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

    /** Likes the song, or takes a liked one out of the liked songs; the flag changes nothing here. */
    public static void toggleLike(Context context, MusicItemInfo item, boolean flag) {
        if (item != null) {
            setLiked(context, item, !isLiked(context, item));
        }
    }

    /** Adds a copy of the song to the liked songs, or takes it out. */
    public static void setLiked(Context context, MusicItemInfo item, boolean liked) {
        if (item == null || liked == isLiked(context, item)) {
            return;
        }
        if (!liked) {
            String[] match = match(item);
            context.getContentResolver().delete(MusicItemContract.CONTENT_URI, match[0], new String[]{match[1], match[2]});
            return;
        }
        MusicDbUtils.addToPlaylist(context, item, PlayListInfo.FAVORITE_PLAYLIST_ID);
    }
}
