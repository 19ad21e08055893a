/*
 * Syncs the song, artist and album indexes with an "index" folder in cloud storage. syncSongData
 * downloads: it announces start and finish on the EventBus, hands the song_index.json list to the
 * local cloud-song table and MusicSyncStore, then adds artists and albums from their index files
 * that are not already present. uploadSongs runs that download first and uploads only if it
 * succeeded. The song index goes up first, and the artist and album indexes follow only when it
 * succeeded; they are limited to the artists and albums that songs not at sync_status 2 refer to.
 * Background entry points hand the work to CloudTaskExecutor and CloudSongSyncTask.
 */
package com.galvalia.music.cloud.sync;

import android.content.Context;
import android.text.TextUtils;

import com.galvalia.music.cloud.db.MusicCloudItemInfo;
import com.galvalia.music.cloud.event.CloudSyncingFinishEvent;
import com.galvalia.music.cloud.event.CloudSyncingStartEvent;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.torlabex.download.engine.db.AlbumArtistIndexDao;
import com.torlabex.download.engine.db.AlbumInfo;
import com.torlabex.download.engine.db.ArtistInfo;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.JsonUtils;
import com.dalmelia.lib.uitls.NetUtil;

import org.greenrobot.eventbus.EventBus;

import clouddb.MusicCloudItemDao;
import clouddb.MusicSyncStore;
import cloudtask.CloudTaskExecutor;
import syncutil.IndexHashUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MusicCloudSongHelper {
    /**
     * Deletes the three index files by name alone; no folder id is passed.
     */
    public static void deleteIndexFiles() {
        CloudSyncFileClient.deleteFile("song_index.json");
        CloudSyncFileClient.deleteFile("album_index.json");
        CloudSyncFileClient.deleteFile("artist_index.json");
    }

    /**
     * Inserts only albums not present locally. removeAll strips every entry equal to a local album
     * from the caller's list, which is changed in place, and nothing is inserted when none remain.
     * Rows are inserted under this app's package name.
     */
    public static void saveAlbums(Context context, List<AlbumInfo> albumList) {
        if (CollectionUtils.isEmpty(albumList)) {
            return;
        }

        List<AlbumInfo> localAlbumList = AlbumArtistIndexDao.queryAlbums(context, null, null);
        albumList.removeAll(localAlbumList);
        if (CollectionUtils.isEmpty(albumList)) {
            SLogger.d("saveAlbumIndex no new data");
            return;
        }

        AlbumArtistIndexDao.insertAlbums(context, context.getPackageName(), albumList);
        SLogger.d("saveAlbumIndex success, size: " + albumList.size());
    }

    /**
     * Same merge as saveAlbums, for artists.
     */
    private static void saveArtists(Context context, List<ArtistInfo> artistList) {
        if (CollectionUtils.isEmpty(artistList)) {
            return;
        }

        List<ArtistInfo> localArtistList = AlbumArtistIndexDao.queryArtists(context, null, null);
        artistList.removeAll(localArtistList);
        if (CollectionUtils.isEmpty(artistList)) {
            SLogger.d("saveArtistIndex no new data");
            return;
        }

        AlbumArtistIndexDao.insertArtists(context, context.getPackageName(), artistList);
        SLogger.d("saveArtistIndex success, size: " + artistList.size());
    }

    /**
     * Does nothing when cloud sync is disabled. Otherwise the executor supplies the root folder id
     * and, on success, a CloudSongSyncTask runs with SongDownloadCallback.
     */
    public static void downloadCloudSongs() {
        if (!CloudSyncConfig.isEnabled()) {
            return;
        }

        CloudTaskExecutor.getInstance().execute(new CloudTaskExecutor.CloudTaskCallback() {
            @Override
            public void onSuccess(String rootFolderId) {
                CloudSongSyncTask.start(rootFolderId, new SongDownloadCallback(), CloudTaskExecutor.DEFAULT_EXECUTOR);
            }

            @Override
            public void onError(Exception e) {

            }
        }, CloudTaskExecutor.DEFAULT_EXECUTOR);
    }

    /**
     * Every return path posts a CloudSyncingFinishEvent after the start event: false when the
     * folder cannot be ensured or song_index.json is not found, and true when the file is empty or
     * the restore completes. An empty song file returns before the artist and album files are
     * read.
     */
    public static boolean syncSongData(String rootFolderId) {
        EventBus.getDefault().post(new CloudSyncingStartEvent());

        MusicSyncStore.prepare(Framework.getContext());

        // 确保指定folder存在
        boolean indexFolderUpdated = CloudSyncFileClient.ensureFolder(rootFolderId, "index", "songs");
        if (!indexFolderUpdated) {
            EventBus.getDefault().post(new CloudSyncingFinishEvent(false));
            SLogger.eu("[MusicCloud]ensureAppDataCloudSubFolder failed");
            return false;
        }

        CloudSyncFileClient.CloudFileResult fileResult = CloudSyncFileClient.readFile(rootFolderId, "index", "song_index.json");
        if (!fileResult.found) {
            EventBus.getDefault().post(new CloudSyncingFinishEvent(false));
            return false;
        } else if (!fileResult.hasContent()) {
            EventBus.getDefault().post(new CloudSyncingFinishEvent(true));
            return true;
        }

        Type listType = new TypeToken<List<MusicCloudItemInfo>>() {
        }.getType();
        List<MusicCloudItemInfo> songList = JsonUtils.fromJson(fileResult.content, listType);
        String hashStr = IndexHashUtil.songHash(songList);
        // The revision and hash are recorded before the local tables are touched.
        CloudSyncFileClient.updateFileHash("song_index.json", fileResult.revision, hashStr);

        // 恢复云端歌曲索引
        MusicCloudItemDao.replaceAll(Framework.getContext(), songList);
        MusicSyncStore.save(Framework.getContext(), songList);

        // 恢复云端艺人索引
        CloudSyncFileClient.CloudFileResult artistFileResult = CloudSyncFileClient.readFile(rootFolderId, "index", "artist_index.json");
        // The artist and album files are optional: a null result or empty content skips them
        // without changing the return value.
        if (artistFileResult != null && !TextUtils.isEmpty(artistFileResult.content)) {
            listType = new TypeToken<List<ArtistInfo>>() {
            }.getType();
            List<ArtistInfo> artistList = JsonUtils.fromJson(artistFileResult.content, listType);
            hashStr = IndexHashUtil.artistHash(artistList);
            CloudSyncFileClient.updateFileHash("artist_index.json", artistFileResult.revision, hashStr);
            saveArtists(Framework.getContext(), artistList);
        }

        // 恢复云端专辑索引
        CloudSyncFileClient.CloudFileResult albumFileResult = CloudSyncFileClient.readFile(rootFolderId, "index", "album_index.json");
        if (albumFileResult != null && !TextUtils.isEmpty(albumFileResult.content)) {
            listType = new TypeToken<List<AlbumInfo>>() {
            }.getType();
            List<AlbumInfo> albumInfoList = JsonUtils.fromJson(albumFileResult.content, listType);
            hashStr = IndexHashUtil.albumHash(albumInfoList);
            CloudSyncFileClient.updateFileHash("album_index.json", albumFileResult.revision, hashStr);
            saveAlbums(Framework.getContext(), albumInfoList);
        }

        EventBus.getDefault().post(new CloudSyncingFinishEvent(true));
        SLogger.d("[MusicCloud]syncData completed");
        return true;
    }

    /**
     * Collects the non-empty thirdAlbumId values of songs not at sync_status 2 that have an
     * album_id, then uploads the local albums whose thirdAlbumId is in that set. When no album
     * matches, nothing is uploaded and the cloud file is left as it was.
     */
    private static void uploadAlbumIndex(Context context, String rootFolderId) {
        String selection = "sync_status!=2 AND album_id is not null";
        List<MusicCloudItemInfo> musicCloudList = MusicCloudItemDao.query(context, selection, null);
        if (!CollectionUtils.isEmpty(musicCloudList)) {
            Set<String> albumIdSet = new HashSet<>();
            for (MusicCloudItemInfo itemInfo : musicCloudList) {
                if (!TextUtils.isEmpty(itemInfo.thirdAlbumId)) {
                    albumIdSet.add(itemInfo.thirdAlbumId);
                }
            }

            List<AlbumInfo> localAlbumList = AlbumArtistIndexDao.queryAlbums(context, null, null);
            List<AlbumInfo> albumList = new ArrayList<>();
            for (AlbumInfo album : localAlbumList) {
                if (albumIdSet.contains(album.thirdAlbumId)) {
                    albumList.add(album);
                }
            }

            if (!CollectionUtils.isEmpty(albumList)) {
                String json = new Gson().toJson(albumList);
                String hashStr = IndexHashUtil.albumHash(albumList);
                CloudSyncFileClient.uploadFile(rootFolderId, "index", "album_index.json", json, hashStr);
            }
        }
    }

    /**
     * Same as uploadAlbumIndex for artists, matched on thirdArtistId for songs that have an
     * artist_id.
     */
    private static void uploadArtistIndex(Context context, String rootFolderId) {
        String selection = "sync_status!=2 AND artist_id is not null";
        List<MusicCloudItemInfo> musicCloudList = MusicCloudItemDao.query(context, selection, null);
        if (!CollectionUtils.isEmpty(musicCloudList)) {
            Set<String> artistIdSet = new HashSet<>();
            for (MusicCloudItemInfo itemInfo : musicCloudList) {
                artistIdSet.add(itemInfo.thirdArtistId);
            }

            List<ArtistInfo> localArtistList = AlbumArtistIndexDao.queryArtists(context, null, null);
            List<ArtistInfo> artistList = new ArrayList<>();
            for (ArtistInfo artistInfo : localArtistList) {
                if (artistIdSet.contains(artistInfo.thirdArtistId)) {
                    artistList.add(artistInfo);
                }
            }

            if (!CollectionUtils.isEmpty(artistList)) {
                String json = new Gson().toJson(artistList);
                String hashStr = IndexHashUtil.artistHash(artistList);
                CloudSyncFileClient.uploadFile(rootFolderId, "index", "artist_index.json", json, hashStr);
            }
        }
    }

    /**
     * Does nothing when cloud sync is disabled; otherwise SongSyncListener receives the root
     * folder id once the executor has it.
     */
    public static void scheduleSongSync(Context context) {
        if (!CloudSyncConfig.isEnabled()) {
            return;
        }
        CloudTaskExecutor.getInstance().execute(new SongSyncListener(context), CloudTaskExecutor.DEFAULT_EXECUTOR);
    }

    /**
     * The download comes first, so the upload is built after the cloud index has been applied
     * locally. If the download fails, the upload is skipped, and an error is logged only while the
     * network is available.
     */
    public static void uploadSongs(Context context, String rootFolderId) {
        boolean uploaded = syncSongData(rootFolderId);  // 上传歌曲前，从云端更新一次索引
        if (!uploaded) {
            if (NetUtil.isNetworkAvailable(context)) {
                SLogger.eu("cannot upload data, sync failed", "type", "index");
            }
            return;
        }

        if (uploadSongIndex(context, rootFolderId)) {
            uploadArtistIndex(context, rootFolderId);
            uploadAlbumIndex(context, rootFolderId);
        }
    }

    /**
     * Uploads every cloud song not at sync_status 2 and calls markAllSynced only on success. A
     * failed upload leaves the statuses for the next run and makes uploadSongs skip the artist and
     * album files.
     */
    private static boolean uploadSongIndex(Context context, String rootFolderId) {
        // 上传歌曲索引
        List<MusicCloudItemInfo> songList = MusicCloudItemDao.query(context, "sync_status!=2", null);
        String json = new Gson().toJson(songList);
        String hashStr = IndexHashUtil.songHash(songList);
        boolean uploaded = CloudSyncFileClient.uploadFile(rootFolderId, "index", "song_index.json", json, hashStr);
        if (uploaded) {
            MusicCloudItemDao.markAllSynced(context);
        }
        return uploaded;
    }

    /**
     * Executor callback that carries the Context into the ContextSongDownloadCallback used once
     * the root folder id is known.
     */
    static class SongSyncListener implements CloudTaskExecutor.CloudTaskCallback {
        final Context context;

        SongSyncListener(Context context) {
            this.context = context;
        }

        /**
         * Static shortcut that runs uploadSongs with a folder id the caller already has; it uses
         * no listener instance.
         */
        public static void startSongSync(Context context, String rootFolderId) {
            uploadSongs(context, rootFolderId);
        }

        @Override
        public void onSuccess(String rootFolderId) {
            CloudSongSyncTask.start(rootFolderId, new ContextSongDownloadCallback(context), CloudTaskExecutor.DEFAULT_EXECUTOR);
        }

        @Override
        public void onError(Exception e) {

        }
    }
}
