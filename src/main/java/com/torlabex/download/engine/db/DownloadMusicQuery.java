/*
 * Reads the music item and playlist tables through the content resolver and turns each cursor row
 * into a MusicItemInfo or PlayListInfo by column name, and writes updates back through the same
 * resolver. Each query fills a fresh list, logs any exception and returns what it had read so far,
 * so a failing query gives an empty or partial list instead of throwing. Updates likewise log
 * failures and report 0 rows. The lookups by id or source address only build selection strings and
 * reuse these query and update helpers.
 */
package com.torlabex.download.engine.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import com.dalmelia.lib.logger.SLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and updates the music item and playlist tables. Query methods never return null lists.
 */
public final class DownloadMusicQuery {
    private DownloadMusicQuery() {
    }

    /**
     * The selection of items of one media_type, e.g. 2 gives ("media_type=?", {"2"}).
     */
    public static Pair<String, String[]> buildCondition(int mediaType) {
        return new Pair<>("media_type=?", new String[]{String.valueOf(mediaType)});
    }

    public static List<MusicItemInfo> queryMusicItems(Context context, String selection, String[] selectionArgs) {
        List<MusicItemInfo> list = new ArrayList<>();
        // The try-with-resources closes the cursor even when parsing throws; the resolver can
        // return null, which the loop condition checks before moveToNext.
        try (Cursor cursor = context.getContentResolver().query(MusicItemContract.CONTENT_URI, null, selection, selectionArgs, null)) {
            while (cursor != null && cursor.moveToNext()) {
                list.add(parseMusicItem(cursor));
            }
        } catch (Exception e) {
            SLogger.e("query music items error", e);
        }
        return list;
    }

    /**
     * Raw-typed alias of queryMusicItems that gives the same list.
     */
    public static List queryList(Context context, String selection, String[] selectionArgs) {
        return queryMusicItems(context, selection, selectionArgs);
    }

    public static MusicItemInfo getById(Context context, long id) {
        List<MusicItemInfo> list = queryMusicItems(context, "_id=?", new String[]{String.valueOf(id)});
        // The id is the table's primary key, so at most one row matches; an empty result gives
        // null.
        return list.isEmpty() ? null : list.get(0);
    }

    public static MusicItemInfo getMusicItemById(Context context, long id) {
        return getById(context, id);
    }

    /**
     * The stored row of an item: by id when it has one, else by its source address. Null when
     * there is none.
     */
    public static MusicItemInfo queryMusicInfo(Context context, MusicItemInfo item) {
        // An id above 0 means the item was stored; if that row is gone the result is null, with no
        // fallback to the address.
        if (item.id > 0) {
            return getById(context, item.id);
        }
        if (TextUtils.isEmpty(item.sourceWebsiteUrl)) {
            return null;
        }
        // Several rows can share an address, and with no sort order given the first row the
        // provider returns is taken.
        List<MusicItemInfo> list = queryMusicItems(context, "source_website_url=?", new String[]{item.sourceWebsiteUrl});
        return list.isEmpty() ? null : list.get(0);
    }

    public static int updateById(Context context, long id, ContentValues values) {
        return update(context, values, "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * Updates every row with this source address.
     */
    public static int updateByUrl(Context context, String sourceWebsiteUrl, ContentValues values) {
        // A null or empty address writes nothing and reports 0 rows.
        if (TextUtils.isEmpty(sourceWebsiteUrl)) {
            return 0;
        }
        return update(context, values, "source_website_url=?", new String[]{sourceWebsiteUrl});
    }

    /**
     * Sets the watched flag on the item and on every stored row with its source address or id.
     */
    public static void markWatched(Context context, MusicItemInfo item, boolean watched) {
        // The in-memory flag changes even when no row is written, e.g. for an item with no address
        // and id 0.
        item.isWatched = watched;
        ContentValues values = new ContentValues();
        values.put("is_watched", watched ? 1 : 0);
        // The address wins over the id, so every stored row sharing the source gets the flag; the
        // id is used only for items with no address.
        if (!TextUtils.isEmpty(item.sourceWebsiteUrl)) {
            updateByUrl(context, item.sourceWebsiteUrl, values);
        } else if (item.id > 0) {
            updateById(context, item.id, values);
        }
    }

    /**
     * Shared by both update methods; an exception is logged and reported as 0 rows, so callers see
     * a failure the same way as no match.
     */
    private static int update(Context context, ContentValues values, String selection, String[] args) {
        try {
            return context.getContentResolver().update(MusicItemContract.CONTENT_URI, values, selection, args);
        } catch (Exception e) {
            SLogger.e("update music items error", e);
            return 0;
        }
    }

    public static List<PlayListInfo> queryPlaylists(Context context, String selection, String[] selectionArgs) {
        // A null sort order leaves the row order to the provider.
        return queryPlaylistsSorted(context, selection, selectionArgs, null);
    }

    public static List<PlayListInfo> queryPlaylistsSorted(Context context, String selection, String[] selectionArgs, String sortOrder) {
        List<PlayListInfo> list = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(PlayListContract.CONTENT_URI, null, selection, selectionArgs, sortOrder)) {
            while (cursor != null && cursor.moveToNext()) {
                list.add(parsePlaylist(cursor));
            }
        } catch (Exception e) {
            SLogger.e("query playlists error", e);
        }
        return list;
    }

    /**
     * Reads the current row of a music item cursor. Columns the cursor lacks keep their defaults.
     */
    public static MusicItemInfo parseMusicItem(Cursor c) {
        MusicItemInfo info = new MusicItemInfo();
        info.id = getLong(c, "_id", 0);
        // A missing or NULL column gives -1, the same no-playlist value MusicItemInfo and the
        // table default use.
        info.playListId = getLong(c, "play_list_id", -1);
        info.sourceWebsiteUrl = getString(c, "source_website_url");
        info.mediaType = (int) getLong(c, "media_type", 0);
        info.title = getString(c, "title");
        info.track = getString(c, "track");
        info.artist = getString(c, "singer");
        info.albumName = getString(c, "album_name");
        info.ytVideoId = getString(c, "yt_video_id");
        info.localFilePath = getString(c, "file_path");
        info.deviceMediaId = getLong(c, "device_media_id", 0);
        info.thirdArtistId = getString(c, "artist_id");
        info.thirdAlbumId = getString(c, "album_id");
        info.thirdTrackId = getString(c, "third_track_id");
        info.isrc = getString(c, "isrc");
        info.duration = getString(c, "duration");
        info.durationOfMs = getLong(c, "duration_ms", 0);
        info.size = getLong(c, "size", 0);
        info.poster = getString(c, "poster");
        info.playCount = (int) getLong(c, "play_count", 0);
        info.orderIndex = (int) getLong(c, "order_index", 0);
        // The column create_time fills addLibTime while create_time_1 fills createTime; keep this
        // crossed mapping in step with any code that writes these columns.
        info.addLibTime = getLong(c, "create_time", 0);
        info.createTime = getLong(c, "create_time_1", 0);
        info.updateTime = getLong(c, "update_time", 0);
        info.uniqueId = getString(c, "unique_id");
        info.lastModifyTime = getLong(c, "last_modify_time", 0);
        // Flags are stored as integers: any non-zero value reads as true, and a missing or NULL
        // column as false.
        info.isPodcast = getLong(c, "is_podcast", 0) != 0;
        info.isHidden = getLong(c, "is_hidden", 0) != 0;
        info.isWatched = getLong(c, "is_watched", 0) != 0;
        info.isMetadataUpdated = getLong(c, "metadata_updated", 0) != 0;
        info.isMusicVideo = getLong(c, "is_music_video", 0) != 0;
        info.src = getString(c, "src");
        info.srcType = (int) getLong(c, "src_type", 0);
        info.tbId = getLong(c, "tb_id", 0);
        info.videoSourceId = getLong(c, "video_source_id", 0);
        info.downloadType = (int) getLong(c, "download_type", 0);
        return info;
    }

    /**
     * Reads the current row of a playlist cursor.
     */
    public static PlayListInfo parsePlaylist(Cursor c) {
        PlayListInfo info = new PlayListInfo();
        info.id = getLong(c, "_id", 0);
        info.name = getString(c, "name");
        info.description = getString(c, "description");
        info.artworkUrl = getString(c, "artwork_url");
        info.thirdPlaylistId = getString(c, "third_playlist_id");
        info.apiSource = getString(c, "api_source");
        info.sourceWebsiteUrl = getString(c, "source_website_url");
        info.isAlbum = getLong(c, "is_album", 0) != 0;
        info.songCount = (int) getLong(c, "song_count", 0);
        info.playlistMediaType = (int) getLong(c, "playlist_media_type", 0);
        // A missing or NULL playlist_type falls back to PlayListType.NORMAL.
        info.playListType = (int) getLong(c, "playlist_type", PlayListType.NORMAL);
        info.uniqueId = getString(c, "unique_id");
        info.lastModifyTime = getLong(c, "last_modify_time", 0);
        info.createTime = getLong(c, "create_time", 0);
        return info;
    }

    /**
     * getColumnIndex gives -1 for a column the cursor lacks, so a narrow projection leaves the
     * field null instead of throwing.
     */
    private static String getString(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        return index < 0 || c.isNull(index) ? null : c.getString(index);
    }

    private static long getLong(Cursor c, String column, long defValue) {
        int index = c.getColumnIndex(column);
        // isNull is checked before getLong, so a NULL cell yields defValue, e.g. a NULL size with
        // default 0 gives 0.
        return index < 0 || c.isNull(index) ? defValue : c.getLong(index);
    }
}
