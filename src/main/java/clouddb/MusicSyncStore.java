/*
 * Syncs library songs with the cloud song table in both directions. prepare reads the library
 * songs and the cloud table once, gives each song that lacks one a random unique id stored back on
 * its row, and inserts a cloud row for each song whose converted row the table does not already
 * contain. save goes the other way, inserting a library row for each given cloud song whose unique
 * id has no library row outside playlists.
 */
package clouddb;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.galvalia.music.cloud.db.MusicCloudItemInfo;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.List;
import java.util.UUID;

/**
 * Keeps the library's songs and the cloud song table in step: prepare lists library songs that
 * the cloud does not have yet; save adds cloud songs the library lacks.
 */
public final class MusicSyncStore {
    private MusicSyncStore() {
    }

    /**
     * Library songs (media type 2, outside playlists) get a unique id if they have none, and a
     * cloud row to upload if they have no row yet.
     */
    public static void prepare(Context context) {
        List<MusicItemInfo> songs = DownloadMusicQuery.queryMusicItems(context, "media_type=2 AND play_list_id=-1", null);
        // The cloud table is read only once, before the loop, so rows inserted during this loop
        // are not seen by the contains check below.
        List<MusicCloudItemInfo> cloudSongs = MusicCloudItemDao.query(context, null, null);
        for (MusicItemInfo song : songs) {
            if (TextUtils.isEmpty(song.uniqueId)) {
                // The id is set on the song object before toCloudItem runs, so the new cloud row
                // carries the same id as the library row.
                song.uniqueId = UUID.randomUUID().toString();
                ContentValues values = new ContentValues();
                values.put("unique_id", song.uniqueId);
                // Stored on the library row by its id, so later calls reuse this id instead of
                // making a new one.
                DownloadMusicQuery.updateById(context, song.id, values);
            }
            MusicCloudItemInfo info = toCloudItem(song);
            // List.contains uses MusicCloudItemInfo.equals, so that method decides what counts as
            // already uploaded.
            if (!cloudSongs.contains(info)) {
                MusicCloudItemDao.insert(context, info, 0);
            }
        }
    }

    /**
     * Cloud songs whose unique id the library lacks become library songs.
     */
    public static void save(Context context, List<MusicCloudItemInfo> cloudSongs) {
        // A null list counts as nothing to save.
        if (cloudSongs == null) {
            return;
        }
        for (MusicCloudItemInfo info : cloudSongs) {
            if (!DownloadMusicQuery.queryMusicItems(context, "unique_id=? AND play_list_id=-1", new String[]{info.uniqueId}).isEmpty()) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("unique_id", info.uniqueId);
            // The cloud track name fills both the title and the track columns.
            values.put("title", info.track);
            values.put("track", info.track);
            values.put("singer", info.artist);
            values.put("album_name", info.albumName);
            values.put("third_track_id", info.thirdTrackId);
            values.put("artist_id", info.thirdArtistId);
            values.put("album_id", info.thirdAlbumId);
            values.put("isrc", info.isrc);
            values.put("yt_video_id", info.ytVideoId);
            values.put("duration_ms", info.durationOfMs);
            values.put("poster", info.poster);
            values.put("media_type", info.mediaType);
            values.put("source_website_url", info.sourceWebsiteUrl);
            // create_time is the moment of this insert.
            values.put("create_time", System.currentTimeMillis());
            values.put("syn_status", 9);
            context.getContentResolver().insert(MusicItemContract.CONTENT_URI, values);
        }
    }

    /**
     * The same recording: same track and artist (ignoring case) and durations within 2 seconds.
     */
    public static boolean isSameSong(MusicItemInfo a, MusicItemInfo b) {
        // A null track on a never matches, and a null track on b fails equalsIgnoreCase; two null
        // artists count as equal. E.g. "Hello"/"hello", "Adele"/"ADELE" at 240000 and 241500 ms
        // differ by 1500 and match, but 240000 and 242001 differ by 2001 and do not.
        return a.getTrack() != null && a.getTrack().equalsIgnoreCase(b.getTrack())
                && TextUtils.equals(lower(a.getArtist()), lower(b.getArtist()))
                && Math.abs(a.getDurationOfMilliseconds() - b.getDurationOfMilliseconds()) <= 2000;
    }

    private static String lower(String text) {
        // Null stays null, so TextUtils.equals treats two songs without an artist as equal.
        return text == null ? null : text.toLowerCase();
    }

    /**
     * Copies the same fields that save writes back, so a song uploaded here and later restored by
     * save keeps its ids, duration, poster and media type.
     */
    private static MusicCloudItemInfo toCloudItem(MusicItemInfo song) {
        MusicCloudItemInfo info = new MusicCloudItemInfo();
        info.uniqueId = song.uniqueId;
        info.track = song.getTrack();
        info.artist = song.getArtist();
        info.albumName = song.albumName;
        info.thirdTrackId = song.thirdTrackId;
        info.thirdArtistId = song.thirdArtistId;
        info.thirdAlbumId = song.thirdAlbumId;
        info.isrc = song.isrc;
        info.ytVideoId = song.ytVideoId;
        info.durationOfMs = song.getDurationOfMilliseconds();
        info.poster = song.poster;
        info.mediaType = song.mediaType;
        info.sourceWebsiteUrl = song.sourceWebsiteUrl;
        return info;
    }
}
