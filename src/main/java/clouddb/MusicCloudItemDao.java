/*
 * Reads and writes the cloud song rows through the content resolver at DownloadProvider's table
 * address. replaceAll takes in the cloud's list, and markAllSynced settles the rows after an
 * upload; between the two, rows with status 0 or 2 carry the local changes. Each column maps to
 * one field in both query and insert.
 */
package clouddb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.dalmelia.lib.logger.SLogger;
import com.galvalia.music.cloud.db.MusicCloudItemInfo;
import com.torlabex.download.engine.db.DownloadProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud song table of DownloadProvider: the songs of the cloud library, each with its sync
 * status (0 added here, 2 removed here, 9 in step with the cloud).
 */
public final class MusicCloudItemDao {
    /**
     * Table name passed to DownloadProvider.tableUri to build the address.
     */
    public static final String TABLE = "music_cloud_item";

    private MusicCloudItemDao() {
    }

    private static Uri uri(Context context) {
        return DownloadProvider.tableUri(context, TABLE);
    }

    public static List<MusicCloudItemInfo> query(Context context, String selection, String[] selectionArgs) {
        List<MusicCloudItemInfo> list = new ArrayList<>();
        // A null cursor yields an empty list, and the try block closes the cursor.
        try (Cursor c = context.getContentResolver().query(uri(context), null, selection, selectionArgs, null)) {
            while (c != null && c.moveToNext()) {
                MusicCloudItemInfo info = new MusicCloudItemInfo();
                info.uniqueId = c.getString(c.getColumnIndexOrThrow("unique_id"));
                info.track = c.getString(c.getColumnIndexOrThrow("track"));
                info.artist = c.getString(c.getColumnIndexOrThrow("artist"));
                info.albumName = c.getString(c.getColumnIndexOrThrow("album_name"));
                info.thirdTrackId = c.getString(c.getColumnIndexOrThrow("track_id"));
                info.thirdArtistId = c.getString(c.getColumnIndexOrThrow("artist_id"));
                info.thirdAlbumId = c.getString(c.getColumnIndexOrThrow("album_id"));
                info.isrc = c.getString(c.getColumnIndexOrThrow("isrc"));
                info.ytVideoId = c.getString(c.getColumnIndexOrThrow("yt_video_id"));
                info.durationOfMs = c.getLong(c.getColumnIndexOrThrow("duration_ms"));
                info.poster = c.getString(c.getColumnIndexOrThrow("poster"));
                info.mediaType = c.getInt(c.getColumnIndexOrThrow("media_type"));
                info.sourceWebsiteUrl = c.getString(c.getColumnIndexOrThrow("source_website_url"));
                info.syncStatus = c.getInt(c.getColumnIndexOrThrow("sync_status"));
                list.add(info);
            }
        } catch (Exception e) {
            SLogger.e("query cloud songs error", e);
        }
        return list;
    }

    /**
     * The status is stored as given rather than read from info.
     */
    public static void insert(Context context, MusicCloudItemInfo info, int syncStatus) {
        ContentValues values = new ContentValues();
        values.put("unique_id", info.uniqueId);
        values.put("track", info.track);
        values.put("artist", info.artist);
        values.put("album_name", info.albumName);
        values.put("track_id", info.thirdTrackId);
        values.put("artist_id", info.thirdArtistId);
        values.put("album_id", info.thirdAlbumId);
        values.put("isrc", info.isrc);
        values.put("yt_video_id", info.ytVideoId);
        values.put("duration_ms", info.durationOfMs);
        values.put("poster", info.poster);
        values.put("media_type", info.mediaType);
        values.put("source_website_url", info.sourceWebsiteUrl);
        values.put("sync_status", syncStatus);
        context.getContentResolver().insert(uri(context), values);
    }

    /**
     * The cloud's list replaces the songs in step with it; songs added or removed here and not
     * uploaded yet stay as they are.
     */
    public static void replaceAll(Context context, List<MusicCloudItemInfo> list) {
        // contains compares rows with MusicCloudItemInfo's equals. Example: a cloud list of A and
        // B, with A stored here at status 0, leaves A at 0 and inserts B at 9; a song held at 2 is
        // not added again.
        List<MusicCloudItemInfo> pending = query(context, "sync_status!=9", null);
        context.getContentResolver().delete(uri(context), "sync_status=9", null);
        // With a null list, all in-step rows are gone and nothing replaces them.
        if (list == null) {
            return;
        }
        for (MusicCloudItemInfo info : list) {
            if (!pending.contains(info)) {
                insert(context, info, 9);
            }
        }
    }

    /**
     * After an upload: removed songs are dropped and the rest are in step.
     */
    public static void markAllSynced(Context context) {
        // Deleting status 2 first matters, because updating first would turn removed songs into
        // in-step rows.
        context.getContentResolver().delete(uri(context), "sync_status=2", null);
        ContentValues values = new ContentValues();
        values.put("sync_status", 9);
        // The update has no selection, so every remaining row, including those at status 0,
        // becomes 9.
        context.getContentResolver().update(uri(context), values, null, null);
    }
}
