/*
 * Backs up and restores the user's playlists, their songs and some app state, along two routes.
 * The signed-in route (runBackup and restoreBackup) uploads and fetches the playlists, each
 * playlist's songs and an MBackupInfo through MBackupStoreHelper. The code route (uploadBackup and
 * restoreFromCloud) packs everything into one JSON document stored under a random four-digit code.
 * In the song steps of runBackup, restoreBackup, restoreFromJson and buildBackupJson, a synthetic
 * root playlist with reserved id 2147483645 and ROOT_PLAYLIST_UNIQUE_ID is put at the front of the
 * list so the songs in it are also covered. Restores insert only those rows whose unique id is not
 * already present.
 */
package com.torlabex.music.util;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.galvalia.music.base.util.HttpUtil;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.PlayListDao;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.download.engine.db.PlayListContract;
import com.torlabex.download.engine.util.PlayTimeUtil;
import com.torlabex.music.sync.MusicSyncInfo;
import com.torlabex.music.sync.PlaylistSyncInfo;
import com.torlabex.whatsapp.sticker.api.IFeatureService;
import com.torlabex.whatsapp.sticker.base.FeatureStatus;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.torlabex.whatsapp.sticker.cloud.CloudStorageHelper;
import com.torlabex.whatsapp.sticker.sync.BaseSyncInfo;
import com.torlabex.whatsapp.sticker.sync.SyncOperationFactory;
import com.torlabex.whatsapp.sticker.util.InstallTimeUtil;
import com.torlabex.whatsapp.sticker.util.ResourceUtil;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.SelectionUtils;
import com.dalmelia.lib.uitls.SharePreferenceManager;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import account.AccountHelper;
import musicres.Strings;
import prefs.PrefStore;

public abstract class MBackupRestoreHelper {
    public static boolean isAutoBackupEnabled() {
        return PrefStore.getBoolean(Framework.getContext().getString(Strings.autoBackupKey), false);
    }

    /**
     * Returns the four-digit code on success. It returns null when the JSON cannot be built or the
     * upload yields an empty URL. For code 42 the object name is
     * "res/music_backup/<appName>/0042.json".
     */
    public static String uploadBackup() {
        String backupJson = buildBackupJson();
        if (TextUtils.isEmpty(backupJson)) {
            return null;
        }

        String backupCode = randomFourDigitCode();
        String cloudName = String.format("res/music_backup/%s/%s.json", Framework.getFeatureService().getAppName(), backupCode);
        String cloudUrl = CloudStorageHelper.uploadString("dalmelia-res-public", backupJson, cloudName);
        return TextUtils.isEmpty(cloudUrl) ? null : backupCode;
    }

    /**
     * Requires sign-in. It uploads the playlist list, then the songs of each playlist that is not
     * third-party, then the backup info. A failed step does not stop the later ones, but the last
     * backup time is recorded only when all of them succeed.
     */
    public static boolean runBackup() {
        if (!isSignedIn()) {
            return false;
        }
        List<PlayListInfo> playListInfos = PlayListDao.getAllPlaylists(Framework.getContext());

        boolean syncPlaylistResult = backupPlaylists(playListInfos);
        SLogger.d("backup playlists completed: " + syncPlaylistResult);
        boolean allSucceeded = syncPlaylistResult;

        PlayListInfo rootPlay = new PlayListInfo();
        // reserved id of the root playlist
        rootPlay.id = 2147483645L;
        rootPlay.uniqueId = PlayListContract.ROOT_PLAYLIST_UNIQUE_ID;
        // The root entry is added after backupPlaylists has run, so root is not uploaded as a
        // playlist, but its songs are.
        playListInfos.add(0, rootPlay);
        for (PlayListInfo item : playListInfos) {
            if (item.isThirdPlaylist()) {
                continue;
            }

            syncPlaylistResult = backupPlaylistSongs(item);
            SLogger.d("backup playlist songs completed: " + syncPlaylistResult + ", name: " + item.name);
            allSucceeded &= syncPlaylistResult;
        }

        MBackupInfo backupInfo = new MBackupInfo();
        backupInfo.installServerTimestamp = InstallTimeUtil.getInstallServerTimestamp();
        backupInfo.lastBackupTimestamp = System.currentTimeMillis();
        backupInfo.isExitFakeMode = !Framework.getFeatureService().isFakeStatus();
        backupInfo.featureStatus = FeatureStatus.create();
        // play time kinds: 2 = music, 0 = video
        backupInfo.musicPlayTime = PlayTimeUtil.getPlayTime(2);
        backupInfo.videoPlayTime = PlayTimeUtil.getPlayTime(0);

        boolean saveBackupInfoResult = saveBackupInfo(backupInfo);
        SLogger.d("backup info completed: " + saveBackupInfoResult);
        // On failure the stored last backup time stays as it was, even though some data may
        // already have been uploaded.
        if (!allSucceeded || !saveBackupInfoResult) {
            return false;
        }

        setLastBackupTime(backupInfo.lastBackupTimestamp);
        return true;
    }

    public static boolean isSignedIn() {
        return !TextUtils.isEmpty(getUserId());
    }

    public static MBackupInfo getLocalBackupInfo() {
        if (!isSignedIn()) {
            return null;
        }

        return MBackupStoreHelper.fetchBackupInfo();
    }

    public static List<PlaylistSyncInfo> getBackupPlaylists() {
        if (!isSignedIn()) {
            return null;
        }

        return MBackupStoreHelper.fetchPlaylists();
    }

    public static List<MusicSyncInfo> getPlaylistSongs(PlaylistSyncInfo playlistSyncInfo) {
        if (!isSignedIn()) {
            return null;
        }

        return MBackupStoreHelper.fetchPlaylistSongs(playlistSyncInfo);
    }

    /**
     * Setting the last backup time to zero makes getLastBackupTime report that no backup has been
     * made.
     */
    public static void resetBackup() {
        setLastBackupTime(0L);
        MusicCacheManager.clear();
    }

    /**
     * Each value is applied only when set; for example, a lastBackupTimestamp of 0 keeps the local
     * time. The play times are always written, even when they are zero.
     */
    private static void applyBackupInfo(MBackupInfo backupInfo) {
        if (backupInfo == null) {
            return;
        }

        if (backupInfo.lastBackupTimestamp > 0) {
            setLastBackupTime(backupInfo.lastBackupTimestamp);
        }

        if (backupInfo.installServerTimestamp != 0) {
            InstallTimeUtil.setInstallServerTimestamp(backupInfo.installServerTimestamp);
        }

        if (backupInfo.isExitFakeMode) {
            IFeatureService.ExtraFeatureRequest extraFeatureRequest = new IFeatureService.ExtraFeatureRequest();
            extraFeatureRequest.exitFakeMode = true;
            extraFeatureRequest.fromRestore = true;
            extraFeatureRequest.featureStatus = backupInfo.featureStatus;
            Framework.getFeatureService().enableExtraFeature(extraFeatureRequest);
        }

        PlayTimeUtil.setPlayTime(2, backupInfo.musicPlayTime);
        PlayTimeUtil.setPlayTime(0, backupInfo.videoPlayTime);
    }

    /**
     * The result tells only whether backup info was found, not whether playlists or songs were
     * restored. A null playlist list (signed out or nothing fetched) ends the restore early. An
     * empty list still goes on to restore the root playlist's songs.
     */
    public static boolean restoreBackup() {
        MBackupInfo backupInfo = getLocalBackupInfo();
        boolean backupInfoExist = false;
        if (backupInfo != null) {
            applyBackupInfo(backupInfo);
            backupInfoExist = true;
        }

        List<PlaylistSyncInfo> backupPlaylists = getBackupPlaylists();
        if (backupPlaylists == null) {
            return backupInfoExist;
        }
        if (!CollectionUtils.isEmpty(backupPlaylists)) {
            restorePlaylists(Framework.getContext(), backupPlaylists);
        }

        // This root entry has no id; getPlaylistIdByUniqueId later maps its unique id to the
        // reserved id.
        PlayListInfo rootPlay = new PlayListInfo();
        rootPlay.uniqueId = PlayListContract.ROOT_PLAYLIST_UNIQUE_ID;
        // This inserts into the list returned by getBackupPlaylists, so that list must be mutable.
        backupPlaylists.add(0, new PlaylistSyncInfo(rootPlay));
        for (PlaylistSyncInfo item : backupPlaylists) {
            if (!TextUtils.isEmpty(item.thirdPlaylistId)) {
                continue;
            }

            List<MusicSyncInfo> playlistSongs = getPlaylistSongs(item);
            if (!CollectionUtils.isEmpty(playlistSongs)) {
                restorePlaylistSongs(Framework.getContext(), item, playlistSongs);
            }
        }
        return backupInfoExist;
    }

    /**
     * Builds the same object name that uploadBackup used for this code, then fetches it over HTTP.
     * An empty or missing body returns false.
     */
    public static boolean restoreFromCloud(String backupCode) {
        String cloudName = String.format("res/music_backup/%s/%s.json", Framework.getFeatureService().getAppName(), backupCode);
        String cloudUrl = ResourceUtil.getResourceUrl(cloudName);
        String backupJson = HttpUtil.fetchString(cloudUrl);
        if (TextUtils.isEmpty(backupJson)) {
            return false;
        }
        return restoreFromJson(Framework.getContext(), backupJson);
    }

    /**
     * A playlist with no songs counts as a success and uploads nothing.
     */
    private static boolean backupPlaylistSongs(PlayListInfo playListInfo) {
        String selection = "play_list_id=" + playListInfo.id;
        List<MusicItemInfo> playListItems = PlayListDao.queryMusicItems(Framework.getContext(), selection, null);
        if (!CollectionUtils.isEmpty(playListItems)) {
            List<MusicSyncInfo> musicSyncInfos = new ArrayList<>();
            for (MusicItemInfo item : playListItems) {
                musicSyncInfos.add(new MusicSyncInfo(item));
            }
            return uploadPlaylistSongs(new PlaylistSyncInfo(playListInfo), musicSyncInfos);
        }
        return true;
    }

    private static boolean backupPlaylists(List<PlayListInfo> playlists) {
        if (!CollectionUtils.isEmpty(playlists)) {
            List<PlaylistSyncInfo> playlistSyncInfos = new ArrayList<>();
            for (PlayListInfo playListInfo : playlists) {
                playlistSyncInfos.add(new PlaylistSyncInfo(playListInfo));
            }
            return uploadPlaylists(playlistSyncInfos);
        }
        return true;
    }

    /**
     * The JSON holds the playlist list under "playlists", a song array for each playlist under
     * that playlist's unique id, and the two play times. Both the playlists value and the song
     * values are JSON strings, not nested objects. Playlists with no songs get no key, and
     * third-party playlists are not skipped here. Any exception yields null.
     */
    private static String buildBackupJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            List<PlayListInfo> playListInfos = PlayListDao.getAllPlaylists(Framework.getContext());
            jsonObject.put("playlists", new Gson().toJson(playListInfos));

            PlayListInfo rootPlay = new PlayListInfo();
            rootPlay.id = 2147483645L;
            rootPlay.uniqueId = PlayListContract.ROOT_PLAYLIST_UNIQUE_ID;
            // Root is added after the "playlists" value is serialized, so it appears only as a
            // song key.
            playListInfos.add(0, rootPlay);

            for (PlayListInfo item : playListInfos) {
                String playlistSongsJson = buildPlaylistSongsJson(item);
                if (TextUtils.isEmpty(playlistSongsJson)) {
                    continue;
                }

                // If two playlists share a unique id, the later one's songs replace the earlier
                // one's.
                jsonObject.put(item.uniqueId, playlistSongsJson);
            }

            jsonObject.put("musicPlayTime", PlayTimeUtil.getPlayTime(2));
            jsonObject.put("videoPlayTime", PlayTimeUtil.getPlayTime(0));

            return jsonObject.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static String buildPlaylistSongsJson(PlayListInfo playListInfo) {
        String selection = "play_list_id=" + playListInfo.id;
        List<MusicItemInfo> playListItems = PlayListDao.queryMusicItems(Framework.getContext(), selection, null);
        if (!CollectionUtils.isEmpty(playListItems)) {
            List<MusicSyncInfo> musicSyncInfos = new ArrayList<>();
            for (MusicItemInfo item : playListItems) {
                musicSyncInfos.add(new MusicSyncInfo(item));
            }
            return new Gson().toJson(musicSyncInfos);
        }
        return null;
    }

    /**
     * Parses the playlists and inserts the missing ones. It then reads each non-third-party
     * playlist's songs, root included, and inserts the missing ones, and finally sets the play
     * times. Per-step results are only logged; false comes back only when an exception is thrown.
     */
    private static boolean restoreFromJson(Context context, String backupJson) {
        try {
            JSONObject jsonObject = new JSONObject(backupJson);

            List<PlaylistSyncInfo> playlists = new ArrayList<>();
            String playlistItemJson = jsonObject.optString("playlists");
            if (!TextUtils.isEmpty(playlistItemJson)) {
                Type type = new TypeToken<List<PlaylistSyncInfo>>() {
                }.getType();
                List<PlaylistSyncInfo> fromJson = new Gson().fromJson(playlistItemJson, type);
                if (!CollectionUtils.isEmpty(fromJson)) {
                    playlists.addAll(fromJson);
                }
            }
            boolean restorePlaylists = restorePlaylists(context, playlists);
            SLogger.d("restore playlist completed, result: " + restorePlaylists + ", size: " + playlists.size());

            PlayListInfo rootPlayListInfo = new PlayListInfo();
            rootPlayListInfo.uniqueId = PlayListContract.ROOT_PLAYLIST_UNIQUE_ID;
            playlists.add(0, new PlaylistSyncInfo(rootPlayListInfo));

            for (PlaylistSyncInfo item : playlists) {
                if (!TextUtils.isEmpty(item.thirdPlaylistId)) {
                    continue;
                }

                // optString returns an empty string for an absent key, so playlists that had no
                // songs are skipped.
                String playlistBackups = jsonObject.optString(item.uniqueId);
                if (TextUtils.isEmpty(playlistBackups)) {
                    continue;
                }
                Type type = new TypeToken<List<MusicSyncInfo>>() {
                }.getType();
                List<MusicSyncInfo> musicItems = new Gson().fromJson(playlistBackups, type);
                if (!CollectionUtils.isEmpty(musicItems)) {
                    boolean restorePlaylistSongsResult = restorePlaylistSongs(context, item, musicItems);
                    SLogger.d("restore playlist songs completed, result: " + restorePlaylistSongsResult + ", name: " + item.name);
                }
            }

            // optLong yields 0 when a key is absent, so a document without play times resets both
            // to zero.
            long musicPlayTime = jsonObject.optLong("musicPlayTime");
            long videoPlayTime = jsonObject.optLong("videoPlayTime");
            PlayTimeUtil.setPlayTime(2, musicPlayTime);
            PlayTimeUtil.setPlayTime(0, videoPlayTime);
        } catch (Exception e) {
            SLogger.e("restore from ALiYun error", e);
            return false;
        }
        return true;
    }

    private static String randomFourDigitCode() {
        // nextInt(10000) gives 0 to 9999, and the loop pads on the left, so 7 becomes "0007".
        int code = new SecureRandom().nextInt(10000);
        String digits = code + "";
        while (digits.length() < 4) {
            digits = "0" + digits;
        }

        return digits;
    }

    public static String getUserId() {
        return AccountHelper.getInstance().getUserId();
    }

    /**
     * Looks up existing playlists by unique_id, removes them from a copy of the input, and inserts
     * the rest in one batch. Entries with an empty unique id are left out of the query, so they
     * are never matched and are always inserted. Empty input returns true; any exception returns
     * false.
     */
    private static boolean restorePlaylists(Context context, List<PlaylistSyncInfo> playlists) {
        if (CollectionUtils.isEmpty(playlists)) {
            return true;
        }

        try {
            List<PlaylistSyncInfo> tmpPlaylists = new ArrayList<>(playlists);

            List<String> uniqueIds = new ArrayList<>();
            for (BaseSyncInfo item : playlists) {
                if (TextUtils.isEmpty(item.uniqueId)) {
                    continue;
                }
                uniqueIds.add(item.uniqueId);
            }

            android.util.Pair<String, String[]> inSelection = SelectionUtils.buildInSelection("unique_id", uniqueIds);
            List<PlayListInfo> existPlaylists = PlayListDao.queryPlaylists(Framework.getContext(), inSelection.first, inSelection.second);
            if (!CollectionUtils.isEmpty(existPlaylists)) {
                List<PlaylistSyncInfo> existPlaylistSyncInfos = new ArrayList<>();
                for (PlayListInfo item : existPlaylists) {
                    existPlaylistSyncInfos.add(new PlaylistSyncInfo(item));
                }
                // The matching relies on PlaylistSyncInfo's equals to pair backed-up entries with
                // existing rows.
                tmpPlaylists.removeAll(existPlaylistSyncInfos);
            }

            if (!CollectionUtils.isEmpty(tmpPlaylists)) {
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                for (PlaylistSyncInfo item : tmpPlaylists) {
                    ContentProviderOperation.Builder builder = SyncOperationFactory.newInsertBuilder(PlayListContract.CONTENT_URI);
                    builder.withValues(item.buildContentValues());
                    operations.add(builder.build());
                }
                context.getContentResolver().applyBatch(context.getPackageName(), operations);
            }
        } catch (Exception e) {
            SLogger.e("restore playlist error", e);
            return false;
        }
        return true;
    }

    /**
     * Keeps only the songs that have a video id or a local file present on this device. For
     * example, a song with no ytVideoId and a missing "/a.mp3" is dropped. An empty result returns
     * true without touching the database.
     */
    private static boolean restorePlaylistSongs(Context context, PlaylistSyncInfo playlistSyncInfo, List<MusicSyncInfo> musicSyncInfos) {
        try {
            List<MusicSyncInfo> tmpSongs = new ArrayList<>();
            for (MusicSyncInfo item : musicSyncInfos) {
                if (TextUtils.isEmpty(item.ytVideoId) && (TextUtils.isEmpty(item.filePath) || !new File(item.filePath).exists())) {
                    continue;
                }
                tmpSongs.add(item);
            }

            if (CollectionUtils.isEmpty(tmpSongs)) {
                return true;
            }

            // An unknown playlist unique id falls back to the root playlist id.
            long playlistId = getPlaylistIdByUniqueId(playlistSyncInfo.uniqueId);
            List<String> uniqueIds = new ArrayList<>();
            for (BaseSyncInfo item : tmpSongs) {
                if (TextUtils.isEmpty(item.uniqueId)) {
                    continue;
                }
                uniqueIds.add(item.uniqueId);
            }

            android.util.Pair<String, String[]> inSelection = SelectionUtils.buildInSelection("unique_id", uniqueIds);
            // The existence check is limited to the target playlist, so a song already present in
            // another playlist is still inserted here.
            String selection = inSelection.first + " AND play_list_id=" + playlistId;
            List<MusicItemInfo> existItems = PlayListDao.queryMusicItems(Framework.getContext(), selection, inSelection.second);
            if (!CollectionUtils.isEmpty(existItems)) {
                List<MusicSyncInfo> existPlaylistSyncInfos = new ArrayList<>();
                for (MusicItemInfo item : existItems) {
                    existPlaylistSyncInfos.add(new MusicSyncInfo(item));
                }
                // MusicSyncInfo equality compares only uniqueId, so this drops every song already
                // stored in the playlist. Songs with an empty unique id were not queried and are
                // kept.
                tmpSongs.removeAll(existPlaylistSyncInfos);
            }

            if (!CollectionUtils.isEmpty(tmpSongs)) {
                // The songs are inserted in the reverse of their backed-up order, so the last one
                // is inserted first.
                Collections.reverse(tmpSongs);

                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                for (MusicSyncInfo item : tmpSongs) {
                    ContentProviderOperation.Builder builder = SyncOperationFactory.newInsertBuilder(MusicItemContract.CONTENT_URI);
                    builder.withValues(item.buildContentValues(playlistId));
                    operations.add(builder.build());
                }
                context.getContentResolver().applyBatch(context.getPackageName(), operations);
            }
        } catch (Exception e) {
            SLogger.e("restore playlist song error", e);
            return false;
        }
        return true;
    }


    /**
     * Returns the reserved id for the root unique id; otherwise it queries _id by unique_id. The
     * argument must be non-null, since equals is called on it.
     */
    public static long getPlaylistIdByUniqueId(String uniqueId) {
        if (uniqueId.equals(PlayListContract.ROOT_PLAYLIST_UNIQUE_ID)) {
            return 2147483645L;
        }

        long playlistId = -1;
        Cursor cursor = Framework.getContext().getContentResolver()
                .query(PlayListContract.CONTENT_URI,
                        new String[]{"_id"},
                        "unique_id=?",
                        new String[]{uniqueId},
                        null);
        try {
            if (cursor != null && cursor.moveToNext()) {
                playlistId = cursor.getLong(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // unknown playlists fall back to the root playlist
        return playlistId == -1 ? 2147483645L : playlistId;
    }

    public static long getLastBackupTime() {
        // Returns 0 when no backup time has been stored.
        return SharePreferenceManager.getLong(Framework.getContext(), "music_backup", "key_last_time", 0L);
    }

    public static void setLastBackupTime(long timestamp) {
        SharePreferenceManager.putLong(Framework.getContext(), "music_backup", "key_last_time", timestamp);
    }

    public static boolean saveBackupInfo(MBackupInfo backupInfo) {
        return MBackupStoreHelper.uploadBackupInfo(backupInfo);
    }

    /**
     * When signed out this returns false without uploading, which makes runBackup fail.
     */
    private static boolean uploadPlaylistSongs(PlaylistSyncInfo playlistSyncInfo, List<MusicSyncInfo> songSyncInfos) {
        if (!isSignedIn()) {
            return false;
        }

        return MBackupStoreHelper.uploadPlaylistSongs(playlistSyncInfo, songSyncInfos);
    }

    private static boolean uploadPlaylists(List<PlaylistSyncInfo> playlistSyncInfos) {
        if (!isSignedIn()) {
            return false;
        }

        return MBackupStoreHelper.uploadPlaylists(playlistSyncInfos);
    }

    /**
     * Carries the app state that runBackup uploads and that applyBackupInfo writes back on
     * restore.
     */
    @Keep
    public static class MBackupInfo implements Serializable {
        public FeatureStatus featureStatus;
        public boolean isExitFakeMode;
        public long lastBackupTimestamp;
        public long installServerTimestamp;
        public long musicPlayTime;
        public long videoPlayTime;
    }
}
