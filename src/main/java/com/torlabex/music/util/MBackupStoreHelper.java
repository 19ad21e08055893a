/*
 * Backs up playlists, each playlist's songs and a backup-info record to Firestore under
 * user_data_new/<account id>_<account type>, and reads them back. Each public method starts an
 * asynchronous set or get, then blocks the caller on a one-count CountDownLatch with a timeout of
 * 5 to 20 seconds. The private listener callbacks write the outcome into a one-element array or
 * list that the waiting method shares, then count the latch down. Playlist and song uploads are
 * skipped when a hash of their JSON equals the hash that the "music_backup" preferences kept after
 * the last successful upload.
 */
package com.torlabex.music.util;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlabex.music.sync.MusicSyncInfo;
import com.torlabex.music.sync.PlaylistSyncInfo;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.HashUtils;
import com.dalmelia.lib.uitls.SharePreferenceManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 同步到远程仓库
 */
abstract class MBackupStoreHelper {

    /**
     * Single client held for the class and used by every read and write below.
     */
    private static FirebaseFirestore firestore = firebase.FirestoreProvider.getInstance();

    /**
     * Stores one playlist's songs as a JSON string in field "items" of songs/<uniqueId>. Returns
     * true when nothing changed or the write succeeds within 5 seconds, and false on failure or
     * timeout.
     */
    public static boolean uploadPlaylistSongs(PlaylistSyncInfo psi, List<MusicSyncInfo> items) {
        DocumentReference docRef = firestore.collection("user_data_new").document(getUserKey())
                .collection("songs").document(psi.uniqueId);

        // Gives each playlist its own stored hash, so uniqueId "abc" is tracked under
        // "p_songs_abc" apart from other playlists.
        String hashKey = "p_songs_" + psi.uniqueId;
        String json = new Gson().toJson(items);
        if (!hasChanged(hashKey, json)) {
            SLogger.d("backup playlist songs is not changed, name: " + psi.name);
            return true;
        }

        // One-element array so the listener lambda can set the result, since a lambda cannot
        // assign a captured local.
        boolean[] success = new boolean[]{false};
        Map<String, Object> sets = new HashMap<>();
        sets.put("items", json);
        CountDownLatch latch = new CountDownLatch(1);
        docRef.set(sets).addOnSuccessListener((unused)-> onSongsUploadDone(success, hashKey, json, latch, unused))
                .addOnFailureListener((e)-> onSongsUploadAborted(success, latch, e));

        try {
            // If the wait expires first, success[0] has not been set by a callback, so the method
            // returns false.
            latch.await(5, TimeUnit.SECONDS);
        } catch (Exception e) {
        }
        return success[0];
    }

    /**
     * A null or empty list returns true without writing, so it never overwrites the stored
     * playlists with nothing.
     */
    public static boolean uploadPlaylists(List<PlaylistSyncInfo> items) {
        if (CollectionUtils.isEmpty(items)) {
            return true;
        }
        DocumentReference docRef = firestore.collection("user_data_new").document(getUserKey())
                .collection("playlists").document("value");
        String json = new Gson().toJson(items);
        // The key "playlist" must match the key that onPlaylistUploadDone caches, or every later
        // call would see a change.
        if (!hasChanged("playlist", json)) {
            SLogger.d("backup playlist is not changed");
            return true;
        }

        boolean[] success = new boolean[]{false};
        Map<String, Object> sets = new HashMap<>();
        sets.put("items", json);
        CountDownLatch latch = new CountDownLatch(1);
        docRef.set(sets).addOnSuccessListener((unused)-> onPlaylistUploadDone(success, json, latch, unused))
                .addOnFailureListener((e)-> onPlaylistUploadAborted(success, latch, e));

        try {
            latch.await(5, TimeUnit.SECONDS);
        } catch (Exception e) {
        }
        return success[0];
    }

    /**
     * Returns the list the success callback fills; it stays empty when the document is missing,
     * the read fails or the 20-second wait expires.
     */
    public static List<PlaylistSyncInfo> fetchPlaylists() {
        DocumentReference docRef = firestore.collection("user_data_new").document(getUserKey())
                .collection("playlists").document("value");

        List<PlaylistSyncInfo> items = new ArrayList<>();
        CountDownLatch latch = new CountDownLatch(1);
        docRef.get().addOnSuccessListener((doc)->onPlaylistsFetched(items, latch, doc))
                .addOnFailureListener(e->onPlaylistsFetchError(latch, e));

        try {
            latch.await(20, TimeUnit.SECONDS);
        } catch (Exception e) {
        }
        return items;
    }

    /**
     * Reads the document that uploadPlaylistSongs writes for the same uniqueId; the result is
     * empty on a missing document, failure or timeout.
     */
    public static List<MusicSyncInfo> fetchPlaylistSongs(PlaylistSyncInfo psi) {
        DocumentReference docRef = firestore.collection("user_data_new").document(getUserKey())
                .collection("songs").document(psi.uniqueId);

        List<MusicSyncInfo> songs = new ArrayList<>();
        CountDownLatch latch = new CountDownLatch(1);
        docRef.get().addOnSuccessListener((doc)->onSongsFetched(songs, latch, doc))
                .addOnFailureListener(e->onPlaylistSongsFetchError(latch, e));

        try {
            latch.await(20, TimeUnit.SECONDS);
        } catch (Exception e) {
        }
        return songs;
    }

    /**
     * Writes the info object itself, letting Firestore map its fields, with no hash check, so each
     * call writes; waits up to 15 seconds.
     */
    public static boolean uploadBackupInfo(MBackupRestoreHelper.MBackupInfo info) {
        DocumentReference docRef = firestore.collection("user_data_new").document(getUserKey())
                .collection("info").document("value");

        boolean[] success = new boolean[]{false};
        CountDownLatch latch = new CountDownLatch(1);
        docRef.set(info).addOnSuccessListener((aVoid)->onUploadInfoSuccess(success, latch, aVoid))
                .addOnFailureListener((e)->onUploadInfoError(success, latch, e));
        try {
            latch.await(15, TimeUnit.SECONDS);
        } catch (Exception e) {
        }
        return success[0];
    }

    /**
     * Returns null when the document does not exist, the read fails or the 20-second wait expires.
     */
    public static MBackupRestoreHelper.MBackupInfo fetchBackupInfo() {
        MBackupRestoreHelper.MBackupInfo[] infos = new MBackupRestoreHelper.MBackupInfo[1];
        DocumentReference docRef = firestore.collection("user_data_new").document(getUserKey())
                .collection("info").document("value");

        CountDownLatch latch = new CountDownLatch(1);
        docRef.get().addOnSuccessListener((doc)->onInfoFetched(infos, latch, doc))
                .addOnFailureListener(e->onBackupInfoFetchError(latch, e));

        try {
            latch.await(20, TimeUnit.SECONDS);
        } catch (Exception e) {
        }
        return infos[0];
    }

    private static void onUploadInfoSuccess(boolean[] success, CountDownLatch latch, Void aVoid) {
        // The flag is set before countDown so the waiting thread reads the final value once await
        // returns.
        success[0] = true;
        SLogger.d("upload backup info success");
        latch.countDown();
    }

    private static void onUploadInfoError(boolean[] success, CountDownLatch latch, Exception e) {
        success[0] = false;
        latch.countDown();
        SLogger.e("upload backup info error");
    }

    private static void onInfoFetched(MBackupRestoreHelper.MBackupInfo[] infos, CountDownLatch latch, DocumentSnapshot doc) {
        if (doc.exists()) {
            infos[0] = doc.toObject(MBackupRestoreHelper.MBackupInfo.class);
        }
        latch.countDown();
    }

    private static void onBackupInfoFetchError(CountDownLatch latch, Exception e) {
        latch.countDown();
    }

    /**
     * The hash is cached only after a successful write, so a failed upload keeps hasChanged true
     * and is attempted again next time.
     */
    private static void onSongsUploadDone(boolean[] success, String key, String value, CountDownLatch latch, Void v) {
        success[0] = true;
        cacheHash(key, value);
        latch.countDown();
    }

    private static void onSongsUploadAborted(boolean[] success, CountDownLatch latch, Exception e) {
        success[0] = false;
        latch.countDown();
    }

    private static void onPlaylistUploadDone(boolean[] success, String value, CountDownLatch latch, Void v) {
        success[0] = true;
        cacheHash("playlist", value);
        latch.countDown();
    }

    private static void onPlaylistUploadAborted(boolean[] success, CountDownLatch latch, Exception e) {
        success[0] = false;
        latch.countDown();
    }

    private static void onSongsFetched(List<MusicSyncInfo> songs, CountDownLatch latch, DocumentSnapshot doc) {
        if (doc.exists()) {
            // The field holds the JSON string written by uploadPlaylistSongs; if it is absent,
            // Gson returns null and the isEmpty check skips it.
            String json = (String) doc.get("items");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // MusicSyncInfo objects rather than maps.
            Type type = new TypeToken<ArrayList<MusicSyncInfo>>(){}.getType();
            List<MusicSyncInfo> items = new Gson().fromJson(json, type);
            if (!CollectionUtils.isEmpty(items)) {
                songs.addAll(items);
            }
        }
        latch.countDown();
    }

    private static void onPlaylistSongsFetchError(CountDownLatch latch, Exception e) {
        latch.countDown();
    }

    private static void onPlaylistsFetched(List<PlaylistSyncInfo> playlists, CountDownLatch latch, DocumentSnapshot doc) {
        if (doc.exists()) {
            String json = (String) doc.get("items");
            Type type = new TypeToken<ArrayList<PlaylistSyncInfo>>(){}.getType();
            List<PlaylistSyncInfo> items = new Gson().fromJson(json, type);
            if (!CollectionUtils.isEmpty(items)) {
                playlists.addAll(items);
            }
        }
        latch.countDown();
    }

    private static void onPlaylistsFetchError(CountDownLatch latch, Exception e) {
        latch.countDown();
    }

    private static void cacheHash(String key, String value) {
        SharePreferenceManager.putString(Framework.getContext(), "music_backup", key, hashText(value));
    }

    /**
     * Compares the new hash with the one cached after the last successful upload, ignoring letter
     * case.
     */
    private static boolean hasChanged(String key, String value) {
        String originMd5 = SharePreferenceManager.getString(Framework.getContext(), "music_backup", key, "");
        return !hashText(value).equalsIgnoreCase(originMd5);
    }

    private static String hashText(String text) {
        return HashUtils.hash(text);
    }

    /**
     * Scopes all data to one account, e.g. id 42 with type 1 gives the document "42_1".
     */
    private static String getUserKey() {
        return Framework.getAccountInfo().getAccountId() + "_" + Framework.getAccountInfo().getAccountType();
    }
}
