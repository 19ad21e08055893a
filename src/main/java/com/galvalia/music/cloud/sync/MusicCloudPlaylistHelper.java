/*
 * Keeps playlists and their songs in step between a "playlist" folder in cloud storage and the
 * local playlist and playlist-song tables. Download runs through syncPlaylistData: the favorites
 * playlist first, then the device playlist if asked for, then playlist_index.json, whose entries
 * are diffed against local playlists before each playlist's own song file is fetched and diffed.
 * Upload always runs that download first and stops if it fails. It then writes one song file per
 * playlist plus the index, and after each successful write resets syn_status on the rows that
 * write covered. The syn_status column is the shared state: rows at 2 are left out of uploads and
 * deleted afterwards, rows not at 9 are held out of download diffs, and a successful upload moves
 * the rest to 9.
 */
package com.galvalia.music.cloud.sync;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.galvalia.music.cloud.model.MusicWrapperInfo;
import com.galvalia.music.cloud.model.PlaylistWrapperInfo;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.MusicLinkTable;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.download.engine.db.PlaylistSongTable;
import com.torlabex.download.engine.db.PlaylistTable;
import com.torlabex.download.engine.util.ContentOperationUtil;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.JsonUtils;
import com.dalmelia.lib.uitls.NetUtil;

import clouddb.MusicSyncStore;
import cloudres.CloudStrings;
import syncutil.IndexHashUtil;
import syncutil.SyncDiffUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract only as a holder of static methods; nothing in it keeps instance state.
 */
public abstract class MusicCloudPlaylistHelper {
    /**
     * Adds playlist_type=0 to any caller selection, wrapping the selection in parentheses so an OR
     * inside it cannot get around the filter; a null or empty selection gets the filter alone.
     * Example: "a=1 OR b=2" becomes "(a=1 OR b=2) AND playlist_type=0".
     */
    private static String withPlaylistTypeFilter(String selection) {
        if (TextUtils.isEmpty(selection)) {
            return "playlist_type=0";
        } else {
            return "(" + selection + ") AND playlist_type=0";
        }
    }

    /**
     * Runs only after playlist_index.json was uploaded: rows at syn_status 2 are deleted and every
     * other playlist row is set to 9, so the next syncPlaylists no longer holds them out of its
     * diff. Both operations go through one ContentOperationUtil.apply call.
     */
    private static void resetPlaylistSyncState(Context context) {
        List<ContentProviderOperation> ops = new ArrayList<>();
        Uri uri = PlaylistTable.CONTENT_URI;
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);
        builder.withSelection("syn_status=2", null);
        ops.add(builder.build());

        builder = ContentProviderOperation.newUpdate(uri);
        builder.withSelection("syn_status!=2", null);
        builder.withValue("syn_status", 9);
        ops.add(builder.build());

        ContentOperationUtil.apply(context, ops);
    }

    /**
     * Same reset as resetPlaylistSyncState, limited to the song rows of one playlist id; it runs
     * only after that playlist's song file was uploaded.
     */
    private static void resetPlaylistSongSyncState(Context context, PlaylistWrapperInfo playlistWrapperInfo) {
        List<ContentProviderOperation> ops = new ArrayList<>();
        Uri uri = PlaylistSongTable.CONTENT_URI;
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);
        String deleteSelection = "syn_status=2 AND play_list_id=" + playlistWrapperInfo.id;
        builder.withSelection(deleteSelection, null);
        ops.add(builder.build());

        String updateSelection = "syn_status!=2 AND play_list_id=" + playlistWrapperInfo.id;
        builder = ContentProviderOperation.newUpdate(uri);
        builder.withSelection(updateSelection, null);
        builder.withValue("syn_status", 9);
        ops.add(builder.build());

        ContentOperationUtil.apply(context, ops);
    }

    /**
     * Cloud file name for this device's playlist: a JsonUtils.hash of ANDROID_ID joined with a
     * fixed suffix, so it stays the same on one device as long as ANDROID_ID does. Returns null
     * when ANDROID_ID is empty, and device restore and device upload then skip their work.
     */
    private static String getDeviceUniqueId() {
        String androidId = getAndroidId(Framework.getContext());
        if (TextUtils.isEmpty(androidId)) {
            return null;
        } else {
            return JsonUtils.hash(androidId + "_" + PlaylistTable.DEVICE_ID_SUFFIX);
        }
    }

    /**
     * Only songs not at syn_status 2 and with media_type 2 are uploaded. For the device playlist,
     * rows must also have a positive device_media_id, metadata_updated=1 and non-null
     * third_track_id and artist_id.
     */
    private static String buildSongSelection(PlaylistWrapperInfo playlistInfo) {
        String selection = "syn_status!=2 AND play_list_id=" + playlistInfo.id;
        selection += " AND media_type=2";
        // device music playlist
        if (playlistInfo.id == 2147483646L) {
            selection += " AND device_media_id>0 AND metadata_updated=1 AND third_track_id is not null AND artist_id is not null";
        }
        return selection;
    }

    /**
     * Fills filePath on downloaded song wrappers from local music items that have a duration, a
     * size and a file path. Items are indexed by size alone and each match is then confirmed with
     * MusicSyncStore.isSameSong. When two local files share a size, for example 4096, the later
     * one in the query result overwrites the earlier in the map, so the earlier can never be
     * matched. Wrappers with zero duration or size, or with no confirmed match, keep their
     * filePath.
     */
    private static void attachLocalFilePaths(List<MusicWrapperInfo> songs) {
        if (CollectionUtils.isEmpty(songs)) {
            return;
        }

        String selection = "duration_ms>0 AND size>0";
        selection += " AND file_path is not null";
        List<MusicItemInfo> itemInfoList = DownloadMusicQuery.queryMusicItems(Framework.getContext(), selection, null);
        if (CollectionUtils.isEmpty(itemInfoList)) {
            return;
        }

        Map<String, MusicItemInfo> itemMap = new HashMap<>();
        for (MusicItemInfo itemInfo : itemInfoList) {
            itemMap.put(String.valueOf(itemInfo.size), itemInfo);
        }

        for (MusicWrapperInfo s : songs) {
            if (s.durationOfMs > 0 && s.size > 0) {
                MusicItemInfo itemInfo = itemMap.get(String.valueOf(s.size));
                if (itemInfo == null || !MusicSyncStore.isSameSong(s.convertMusicItemInfo(), itemInfo)) {
                    continue;
                }
                s.filePath = itemInfo.localFilePath;
            }
        }
    }

    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Maps a cloud unique id to a local playlist row id. The favorites and device ids resolve to
     * their fixed ids without a query; anything else is looked up by unique_id, taking the first
     * row. Returns -1 when no row matches or the query gives no cursor. When getDeviceUniqueId
     * returns null, the equals check is simply false.
     */
    private static long getPlaylistIdByUniqueId(String playlistUniqueId) {
        if (playlistUniqueId.equals(PlaylistTable.FAVORITES_UNIQUE_ID)) {
            return PlayListInfo.FAVORITE_PLAYLIST_ID;
        }

        if (playlistUniqueId.equals(getDeviceUniqueId())) {
            return 2147483646L;
        }

        Cursor cursor = Framework.getContext().getContentResolver().query(PlaylistTable.CONTENT_URI, new String[]{"_id"},
                "unique_id=?", new String[]{playlistUniqueId}, null);
        long playlistId = -1;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                playlistId = cursor.getLong(0);
            }
            cursor.close();
        }
        return playlistId;
    }

    /**
     * Queries playlist rows not at syn_status 2 that pass the type filter; restorePlaylistIndex
     * uses them to pick whose song files to download.
     */
    private static List<PlayListInfo> getUnsyncedSongs(Context context) {
        String selection = "syn_status!=2";
        return DownloadMusicQuery.queryPlaylists(context, withPlaylistTypeFilter(selection), null);
    }

    /**
     * Wraps the playlists matching the selection plus the type filter, newest last_modify_time
     * first; a null selection yields all such playlists.
     */
    private static List<PlaylistWrapperInfo> loadPlaylists(Context context, String selection) {
        List<PlayListInfo> list = DownloadMusicQuery.queryPlaylistsSorted(context, withPlaylistTypeFilter(selection), null, "last_modify_time DESC");
        List<PlaylistWrapperInfo> wrapperInfoList = new ArrayList<>();
        for (PlayListInfo playListInfo : list) {
            wrapperInfoList.add(new PlaylistWrapperInfo(playListInfo));
        }
        return wrapperInfoList;
    }

    private static List<PlaylistWrapperInfo> loadUnsyncedPlaylists(Context context) {
        return loadPlaylists(context, "syn_status!=2");
    }

    /**
     * Wraps the music items matching the selection; syncPlaylistSongs uses these lists for its
     * local side.
     */
    private static List<MusicWrapperInfo> loadSongWrappers(Context context, String selection) {
        List<MusicItemInfo> infoList = DownloadMusicQuery.queryMusicItems(context, selection, null);
        List<MusicWrapperInfo> wrapperInfoList = new ArrayList<>();
        for (MusicItemInfo item : infoList) {
            wrapperInfoList.add(new MusicWrapperInfo(item, null));
        }
        return wrapperInfoList;
    }

    /**
     * The device playlist is not diffed. Each cloud song with a filePath, set earlier by
     * attachLocalFilePaths, updates the playlist-song rows having that file_path, with values
     * built with -1 in place of a playlist id. Songs without a filePath are skipped, and no rows
     * are inserted or deleted here.
     */
    private static void restoreDeviceSongsMetadata(Context context, List<MusicWrapperInfo> deviceSongList) {
        if (CollectionUtils.isEmpty(deviceSongList)) {
            return;
        }

        List<ContentProviderOperation> ops = new ArrayList<>();
        for (MusicWrapperInfo deviceSong : deviceSongList) {
            if (TextUtils.isEmpty(deviceSong.filePath)) {
                continue;
            }
            ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(PlaylistSongTable.CONTENT_URI);
            builder.withValues(deviceSong.buildContentValues(-1L));
            builder.withSelection("file_path=?", new String[]{deviceSong.filePath});
            ops.add(builder.build());
        }
        ContentOperationUtil.apply(context, ops);
        SLogger.d("[MusicCloud]restore device songs metadata, size: " + ops.size());
    }

    /**
     * Diffs one playlist's cloud song list against its local rows. The playlist must already exist
     * locally; if its unique id has no row, the songs are logged and dropped. Rows not at
     * syn_status 9 are removed from both lists, matched through the wrappers' equals, so the diff
     * neither deletes nor overwrites them.
     */
    private static void syncPlaylistSongs(Context context, PlayListInfo playlistInfo, List<MusicWrapperInfo> remoteSongList) {
        long playlistId = getPlaylistIdByUniqueId(playlistInfo.uniqueId);
        if (playlistId == -1) {
            SLogger.e("cannot restore playlist songs, playlist not found, name: " + playlistInfo.name);
        } else {
            String selection = "play_list_id=" + playlistId;
            List<MusicWrapperInfo> localSongList = loadSongWrappers(context, selection);
            List<MusicWrapperInfo> unsyncedSongList = loadSongWrappers(context, selection + " AND syn_status!=9");
            localSongList.removeAll(unsyncedSongList);
            remoteSongList.removeAll(unsyncedSongList);

            // The callbacks build the operations for each local entry to delete and each remote
            // entry to insert or update, all aimed at this playlist's id. Deleting a song also
            // deletes the music link rows that carry its unique id.
            SyncDiffUtil.diffAndApply(context, remoteSongList, localSongList, new SyncDiffUtil.SyncDiffCallback<MusicWrapperInfo>() {
                @Override
                public List<ContentProviderOperation> onDelete(MusicWrapperInfo local) {
                    List<ContentProviderOperation> ops = new ArrayList<>();
                    String deleteSelection = "unique_id=? AND play_list_id=" + playlistId;
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(PlaylistSongTable.CONTENT_URI);
                    builder.withSelection(deleteSelection, new String[]{local.uniqueId});
                    ops.add(builder.build());

                    // 删除MusicLink关联
                    builder = ContentProviderOperation.newDelete(MusicLinkTable.CONTENT_URI);
                    builder.withSelection("music_unique_id=?", new String[]{local.uniqueId});
                    ops.add(builder.build());

                    SLogger.w("[MusicCloud]delete playlist songs, name: " + local.track + ", playlistName: " + playlistInfo.name);
                    return ops;
                }

                @Override
                public List<ContentProviderOperation> onInsert(MusicWrapperInfo remote) {
                    List<ContentProviderOperation> ops = new ArrayList<>();
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(PlaylistSongTable.CONTENT_URI);
                    builder.withValues(remote.buildContentValues(playlistId));
                    ops.add(builder.build());

                    SLogger.d("[MusicCloud]insert playlist songs, name: " + remote.track + ", playlistName: " + playlistInfo.name);
                    return ops;
                }

                @Override
                public List<ContentProviderOperation> onUpdate(MusicWrapperInfo remote) {
                    List<ContentProviderOperation> ops = new ArrayList<>();
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(PlaylistSongTable.CONTENT_URI);
                    builder.withSelection("unique_id=? AND play_list_id=" + playlistId, new String[]{remote.uniqueId});
                    builder.withValues(remote.buildContentValues(playlistId));
                    ops.add(builder.build());
                    return ops;
                }
            });
        }
    }

    /**
     * Fetches the song file named by a playlist's unique id. Returns false only when the file is
     * not found; a found but empty file returns true with nothing changed locally. The file's
     * revision and hash are recorded before the songs are applied. The device playlist only
     * patches metadata on existing rows, while any other playlist is fully diffed.
     */
    private static boolean downloadPlaylistSongs(String rootFolderId, PlayListInfo playlistInfo) {
        CloudSyncFileClient.CloudFileResult fileResult = CloudSyncFileClient.readFile(rootFolderId, "playlist", playlistInfo.uniqueId);
        if (!fileResult.found) {
            return false;
        }
        if (!fileResult.hasContent()) {
            return true;
        }

        Type listType = new TypeToken<List<MusicWrapperInfo>>() {
        }.getType();
        List<MusicWrapperInfo> songList = JsonUtils.fromJson(fileResult.content, listType);
        String hashStr = IndexHashUtil.songWrapperHash(songList);
        CloudSyncFileClient.updateFileHash(playlistInfo.uniqueId, fileResult.revision, hashStr);
        // Must run before either branch, because restoreDeviceSongsMetadata skips songs that have
        // no filePath.
        attachLocalFilePaths(songList);
        if (playlistInfo.id == 2147483646L) {
            restoreDeviceSongsMetadata(Framework.getContext(), songList);
        } else {
            syncPlaylistSongs(Framework.getContext(), playlistInfo, songList);
        }
        SLogger.d("[MusicCloud]restore playlist songs, name: " + playlistInfo.name);
        return true;
    }

    /**
     * Diffs the cloud playlist index against local playlists. The uniqueId-to-id map is built from
     * all local playlists before any are removed, so a deleted playlist's songs can still be found
     * by its row id. Playlists not at syn_status 9 are removed from both lists, so they are
     * neither deleted, inserted nor overwritten from the cloud.
     */
    private static void syncPlaylists(Context context, List<PlaylistWrapperInfo> remotePlaylistList) {
        List<PlaylistWrapperInfo> localPlaylistList = loadPlaylists(context, null);
        Map<String, Long> playlistIdMap = new HashMap<>();
        for (PlaylistWrapperInfo localPlaylist : localPlaylistList) {
            playlistIdMap.put(localPlaylist.uniqueId, localPlaylist.id);
        }

        List<PlaylistWrapperInfo> unsyncedPlaylistList = loadPlaylists(context, "syn_status!=9");
        remotePlaylistList.removeAll(unsyncedPlaylistList);
        localPlaylistList.removeAll(unsyncedPlaylistList);

        SyncDiffUtil.diffAndApply(context, remotePlaylistList, localPlaylistList, new SyncDiffUtil.SyncDiffCallback<PlaylistWrapperInfo>() {
            @Override
            public List<ContentProviderOperation> onDelete(PlaylistWrapperInfo local) {
                List<ContentProviderOperation> ops = new ArrayList<>();
                ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(PlaylistTable.CONTENT_URI);
                builder.withSelection("unique_id=?", new String[]{local.uniqueId});
                ops.add(builder.build());

                // A playlist missing from the map gets only its own row deleted, since its songs
                // can be found by play_list_id only through the map.
                if (playlistIdMap.containsKey(local.uniqueId)) {
                    builder = ContentProviderOperation.newDelete(PlaylistSongTable.CONTENT_URI);
                    builder.withSelection("play_list_id=" + playlistIdMap.get(local.uniqueId), null);
                    ops.add(builder.build());
                }

                SLogger.w("[MusicCloud]delete playlist, name: " + local.name + ", playlistId: " + playlistIdMap.get(local.uniqueId));
                return ops;
            }

            @Override
            public List<ContentProviderOperation> onInsert(PlaylistWrapperInfo remote) {
                List<ContentProviderOperation> ops = new ArrayList<>();
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(PlaylistTable.CONTENT_URI);
                builder.withValues(remote.buildContentValues());
                ops.add(builder.build());
                SLogger.d("[MusicCloud]insert playlist, name: " + remote.name);
                return ops;
            }

            @Override
            public List<ContentProviderOperation> onUpdate(PlaylistWrapperInfo remote) {
                List<ContentProviderOperation> ops = new ArrayList<>();
                ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(PlaylistTable.CONTENT_URI);
                builder.withSelection("unique_id=?", new String[]{remote.uniqueId});
                builder.withValues(remote.buildContentValues());
                ops.add(builder.build());
                return ops;
            }
        });
    }

    /**
     * Returns false when the playlist folder cannot be ensured or playlist_index.json is not
     * found; the results of the favorites and device restores, which run first, are ignored.
     * Example: with the index missing but a favorites file present, favorites is still restored,
     * yet the false result makes uploadPlaylists skip uploading.
     */
    public static boolean syncPlaylistData(String rootFolderId, boolean downloadDevicePlaylist) {
        boolean playlistFolderUpdated = CloudSyncFileClient.ensureFolder(rootFolderId, "playlist");
        if (!playlistFolderUpdated) {
            SLogger.eu("[MusicCloud]ensureAppDataCloudSubFolder failed");
            return false;
        }

        // 恢复我喜欢列表
        restoreFavoritesPlaylist(rootFolderId);

        // 恢复device_music列表
        if (downloadDevicePlaylist) {
            restoreDevicePlaylist(rootFolderId);
        }

        // 恢复用户列表
        return restorePlaylistIndex(rootFolderId);
    }

    /**
     * Builds an in-memory PlayListInfo with the fixed device id and this device's cloud name and
     * hands it to downloadPlaylistSongs; it does nothing when the device id is unavailable.
     */
    private static void restoreDevicePlaylist(String rootFolderId) {
        String deviceUniqueId = getDeviceUniqueId();
        if (TextUtils.isEmpty(deviceUniqueId)) {
            return;
        }

        PlayListInfo playlistInfo = new PlayListInfo();
        playlistInfo.id = 2147483646L;
        playlistInfo.uniqueId = deviceUniqueId;
        playlistInfo.name = Framework.getContext().getString(CloudStrings.device_music_playlist_name);
        downloadPlaylistSongs(rootFolderId, playlistInfo);
    }

    /**
     * Same as the device restore, for favorites with its fixed id and unique id; this one always
     * runs.
     */
    private static void restoreFavoritesPlaylist(String rootFolderId) {
        PlayListInfo playlistInfo = new PlayListInfo();
        playlistInfo.id = PlayListInfo.FAVORITE_PLAYLIST_ID;
        playlistInfo.uniqueId = PlaylistTable.FAVORITES_UNIQUE_ID;
        playlistInfo.name = Framework.getContext().getString(CloudStrings.favorites_playlist_name);
        downloadPlaylistSongs(rootFolderId, playlistInfo);
    }

    /**
     * Returns false only when playlist_index.json is not found. When the index has content, it is
     * diffed into the local table first, so playlists just inserted already have rows when their
     * song files are fetched. Then every playlist not at syn_status 2 and without a
     * thirdPlaylistId has its song file downloaded, even when the index was empty. Playlists with
     * a thirdPlaylistId are skipped, as in uploadUserPlaylists, which never uploads their songs.
     */
    private static boolean restorePlaylistIndex(String rootFolderId) {
        CloudSyncFileClient.CloudFileResult fileResult = CloudSyncFileClient.readFile(rootFolderId, "playlist", "playlist_index.json");
        if (!fileResult.found) {
            return false;
        }

        if (fileResult.hasContent()) {
            Type listType = new TypeToken<List<PlaylistWrapperInfo>>() {
            }.getType();
            List<PlaylistWrapperInfo> remotePlaylistList = JsonUtils.fromJson(fileResult.content, listType);
            String hashStr = IndexHashUtil.playlistHash(remotePlaylistList);
            CloudSyncFileClient.updateFileHash("playlist_index.json", fileResult.revision, hashStr);
            syncPlaylists(Framework.getContext(), remotePlaylistList);
        }

        List<PlayListInfo> unsyncedPlaylistInfoList = getUnsyncedSongs(Framework.getContext());
        for (PlayListInfo info : unsyncedPlaylistInfoList) {
            boolean saved = false;
            if (!TextUtils.isEmpty(info.thirdPlaylistId)) {
                saved = true;
            }
            if (!saved) {
                downloadPlaylistSongs(rootFolderId, info);
            }
        }

        SLogger.d("[MusicCloud]restore playlists, size: " + unsyncedPlaylistInfoList.size());
        return true;
    }

    /**
     * Upload always begins with a full download, without the device playlist, and stops if that
     * returned false. The failure is logged only when the network is available. Favorites, device
     * and user playlists then upload in the same order the download used.
     */
    public static void uploadPlaylists(Context context, String rootFolderId) {
        boolean synced = syncPlaylistData(rootFolderId, false);
        if (!synced) {
            if (NetUtil.isNetworkAvailable(context)) {
                SLogger.eu("cannot upload data, sync failed", "type", "playlist");
            }
            return;
        }
        uploadFavoritesPlaylist(context, rootFolderId);
        uploadDevicePlaylist(context, rootFolderId);
        uploadUserPlaylists(context, rootFolderId);
    }

    /**
     * Uploads this device's songs under its hashed device id; skipped when ANDROID_ID is
     * unavailable.
     */
    private static void uploadDevicePlaylist(Context context, String rootFolderId) {
        String deviceUniqueId = getDeviceUniqueId();
        if (TextUtils.isEmpty(deviceUniqueId)) {
            return;
        }

        // device music meta list
        PlaylistWrapperInfo deviceMusicWrapperInfo = new PlaylistWrapperInfo();
        deviceMusicWrapperInfo.id = 2147483646L;
        deviceMusicWrapperInfo.uniqueId = deviceUniqueId;
        deviceMusicWrapperInfo.name = Framework.getContext().getString(CloudStrings.device_music_playlist_name);
        uploadPlaylistSongs(context, rootFolderId, deviceMusicWrapperInfo);
    }

    private static void uploadFavoritesPlaylist(Context context, String rootFolderId) {
        PlaylistWrapperInfo playlistWrapperInfo = new PlaylistWrapperInfo();
        playlistWrapperInfo.id = PlayListInfo.FAVORITE_PLAYLIST_ID;
        playlistWrapperInfo.uniqueId = PlaylistTable.FAVORITES_UNIQUE_ID;
        playlistWrapperInfo.name = Framework.getContext().getString(CloudStrings.favorites_playlist_name);
        uploadPlaylistSongs(context, rootFolderId, playlistWrapperInfo);
    }

    /**
     * Uploads the index of all playlists not at syn_status 2, then the song file of each one
     * without a thirdPlaylistId. A successful index upload already sets the playlist rows to 9
     * before the song files go up, and the songs are uploaded whether or not the index upload
     * succeeded.
     */
    private static void uploadUserPlaylists(Context context, String rootFolderId) {
        List<PlaylistWrapperInfo> unsyncPlaylists = loadUnsyncedPlaylists(context);
        uploadPlaylistIndex(rootFolderId, unsyncPlaylists);
        SLogger.d("[MusicCloud]upload playlists, size: " + unsyncPlaylists.size());

        // 上传用户歌单歌曲
        for (PlaylistWrapperInfo playlistInfo : unsyncPlaylists) {
            boolean uploaded = false;
            if (!TextUtils.isEmpty(playlistInfo.thirdPlaylistId)) {
                uploaded = true;
            }
            if (!uploaded) {
                uploadPlaylistSongs(context, rootFolderId, playlistInfo);
            }
        }
    }

    /**
     * Serializes the list with Gson and uploads it with its IndexHashUtil hash. syn_status is
     * reset only when the upload reports success, so after a failed upload the rows keep their
     * status for the next attempt.
     */
    private static boolean uploadPlaylistIndex(String rootFolderId, List<PlaylistWrapperInfo> playlistList) {
        String playlistListJson = new Gson().toJson(playlistList);
        String hashStr = IndexHashUtil.playlistHash(playlistList);
        boolean uploaded = CloudSyncFileClient.uploadFile(rootFolderId, "playlist", "playlist_index.json", playlistListJson, hashStr);
        if (uploaded) {
            resetPlaylistSyncState(Framework.getContext());
        }
        return uploaded;
    }

    /**
     * Uploads a playlist's song file, named by its unique id, built from the rows chosen by
     * buildSongSelection and wrapped with that unique id. An empty result is still uploaded, as
     * the Gson text of an empty list, and a success resets that playlist's song statuses.
     */
    private static boolean uploadPlaylistSongs(Context context, String rootFolderId, PlaylistWrapperInfo playlistInfo) {
        List<MusicItemInfo> musicItemInfoList = DownloadMusicQuery.queryMusicItems(context, buildSongSelection(playlistInfo), null);
        List<MusicWrapperInfo> musicWrapperInfoList = new ArrayList<>();
        for (MusicItemInfo itemInfo : musicItemInfoList) {
            musicWrapperInfoList.add(new MusicWrapperInfo(itemInfo, playlistInfo.uniqueId));
        }
        SLogger.d("[MusicCloud]start to upload playlist songs, name: " + playlistInfo.name + ", itemSize: " + musicWrapperInfoList.size());

        String json = new Gson().toJson(musicWrapperInfoList);
        String hashStr = IndexHashUtil.songWrapperHash(musicWrapperInfoList);
        boolean uploaded = CloudSyncFileClient.uploadFile(rootFolderId, "playlist", playlistInfo.uniqueId, json, hashStr);
        if (uploaded) {
            resetPlaylistSongSyncState(Framework.getContext(), playlistInfo);
        }
        return uploaded;
    }
}
