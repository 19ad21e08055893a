package com.galvalia.music.base.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalmelia.lib.uitls.AppHolder;
import com.dalmelia.lib.uitls.ThreadUtils;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.TSongInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import api.MusicApi;
import config.RemoteConfig;
import constants.ActionConstants;
import model.SearchResultCache;
import playlist.PlaylistInfo;

/**
 * Converts catalogue songs into playable library items. A song takes its own YouTube video, else
 * the first video that the music server finds for its track and artist; a song without one fails.
 * Each converted song is stored in the library, in the playlist of the extra "targetPlaylist" when
 * there is one. The listener hears each song as it is done and then the result, on the main
 * thread, with what the screen does next.
 */
public final class ConvertActions {
    /** What the screen does after a conversion. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConvertAction {
        String SHOW_TOAST = "show_toast";
        String SHOW_ALT_TOAST = "show_alt_toast";
        String OPEN_MAIN = "open_main";
    }

    public interface ConvertListener {
        void onFinished(@ConvertAction String action, List<TSongInfo> successItems, List<TSongInfo> failedItems);

        void onProgress(TSongInfo songInfo);
    }

    private ConvertActions() {
    }

    public static void convert(String action, Bundle extras, List<TSongInfo> songs, ConvertListener listener) {
        PlaylistInfo target = extras == null ? null : (PlaylistInfo) extras.getSerializable("targetPlaylist");
        ThreadUtils.execute(() -> {
            Context context = AppHolder.getContext();
            ArrayList<TSongInfo> successItems = new ArrayList<>();
            ArrayList<TSongInfo> failedItems = new ArrayList<>();
            for (TSongInfo song : songs) {
                String videoId = findVideoId(song);
                if (TextUtils.isEmpty(videoId)) {
                    failedItems.add(song);
                } else {
                    song.ytVideoId = videoId;
                    addToLibrary(context, song, target);
                    successItems.add(song);
                }
                ThreadUtils.runOnUiThread(() -> listener.onProgress(song));
            }
            String next = toConvertAction(action);
            ThreadUtils.runOnUiThread(() -> listener.onFinished(next, successItems, failedItems));
        });
    }

    /** Adding to a list shows the other toast; any other action shows the toast. */
    static String toConvertAction(String action) {
        if (ConvertAction.OPEN_MAIN.equals(action)) {
            return ConvertAction.OPEN_MAIN;
        }
        return ActionConstants.NO_PROGRESS_ACTION.equals(action) ? ConvertAction.SHOW_ALT_TOAST : ConvertAction.SHOW_TOAST;
    }

    private static String findVideoId(TSongInfo song) {
        if (!TextUtils.isEmpty(song.ytVideoId)) {
            return song.ytVideoId;
        }
        String query = TextUtils.isEmpty(song.artistName) ? song.trackName : song.trackName + " " + song.artistName;
        SearchResultCache result = MusicApi.parse(MusicApi.get(MusicApi.buildUrl("search", "q", query, "type", "videos")), SearchResultCache.class);
        if (result == null || result.videos == null) {
            return null;
        }
        for (TSongInfo video : result.videos) {
            if (!TextUtils.isEmpty(video.ytVideoId)) {
                return video.ytVideoId;
            }
        }
        return null;
    }

    /** The library row of the song: found by its source address, else added. */
    private static MusicItemInfo addToLibrary(Context context, TSongInfo song, PlaylistInfo target) {
        MusicItemInfo item = song.convert2MusicItemInfo();
        item.sourceWebsiteUrl = String.format(RemoteConfig.getVideoUrlFormat(), song.ytVideoId);
        long playlistId = target == null ? -1 : target.id;
        List<MusicItemInfo> rows = DownloadMusicQuery.queryMusicItems(context, "source_website_url=? AND play_list_id=?",
                new String[]{item.sourceWebsiteUrl, String.valueOf(playlistId)});
        if (!rows.isEmpty()) {
            return rows.get(0);
        }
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
        values.put("third_track_id", item.thirdTrackId);
        values.put("artist_id", item.thirdArtistId);
        values.put("album_id", item.thirdAlbumId);
        values.put("isrc", item.isrc);
        values.put("duration", item.duration);
        values.put("duration_ms", item.durationOfMs);
        values.put("poster", item.poster);
        values.put("is_music_video", item.isMusicVideo ? 1 : 0);
        values.put("create_time", now);
        values.put("update_time", now);
        Uri uri = context.getContentResolver().insert(MusicItemContract.CONTENT_URI, values);
        if (uri != null) {
            item.id = Long.parseLong(uri.getLastPathSegment());
        }
        item.playListId = playlistId;
        return item;
    }
}
