/*
 * Stores sets of folder paths per media type in shared preferences as JSON, keyed by a unique key
 * plus the media type. addScanFolder adds a folder to the "scan_list" set and then starts a
 * background ScanFolderTask, and getScanFolders reads that set back. Reads and writes go through
 * getFolderSet and saveFolderSet, which both derive their preference name from buildPrefKey, so a
 * given key and media type map to the same stored entry. An empty set is removed rather than
 * stored.
 */
package com.galvalia.music.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.dalmelia.lib.uitls.TaskExecutor;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import scan.ScanFolderCleaner;

public abstract class MusicScanFolderHelper {

    public static void clean(final Context context, final int mediaType) {
        ScanFolderCleaner.clean(context, mediaType);
    }

    /**
     * Read-modify-write: the set is written back only when the folder is new, so adding a
     * duplicate leaves the stored value untouched.
     */
    private static void addFolderToSet(Context context, int mediaType, String key, String folder) {
        final Set scanList = getFolderSet(context, mediaType, key);
        if (!scanList.contains(folder)) {
            scanList.add(folder);
            saveFolderSet(context, mediaType, key, scanList);
        }
    }

    public static void addScanFolder(final Context context, final int mediaType, final String folder) {
        final String scanListKey = "scan_list";
        addFolderToSet(context, mediaType, scanListKey, folder);
        // The scan task is queued even when the folder was already in the set.
        TaskExecutor.execute(new ScanFolderTask(context, mediaType));
    }

    /**
     * For example, uniqueKey "scan_list" and mediaType 2 give "scan_list_scan_folders_2".
     */
    private static String buildPrefKey(int mediaType, String uniqueKey) {
        return uniqueKey + "_scan_folders_" + mediaType;
    }

    public static Set getFolderSet(Context context, int mediaType, String uniqueKey) {
        // A missing entry comes back as the empty default, which the next check turns into an
        // empty set.
        String scanSegmentSet = SharePreferenceManager.getString(context, buildPrefKey(mediaType, uniqueKey), uniqueKey, "");
        if (TextUtils.isEmpty(scanSegmentSet)) {
            // A new mutable HashSet is returned, so addFolderToSet can add to it directly.
            return new HashSet();
        }

        Type type = new TypeToken<Set<String>>() {
        }.getType();
        return new Gson().fromJson(scanSegmentSet, type);
    }

    public static Set getScanFolders(Context context, int mediaType) {
        return getFolderSet(context, mediaType, "scan_list");
    }

    private static void saveFolderSet(Context context, int mediaType, String uniqueKey, Set set) {
        // Null or empty sets delete the entry, so a later getFolderSet returns an empty set again.
        if (CollectionUtils.isEmpty(set)) {
            SharePreferenceManager.remove(context, buildPrefKey(mediaType, uniqueKey), uniqueKey);
            SLogger.d("clear scan folders, mediaType: " + mediaType);
        } else {
            SharePreferenceManager.putString(context, buildPrefKey(mediaType, uniqueKey), uniqueKey, new Gson().toJson(set));
            SLogger.d("save scan folders, mediaType: " + mediaType + ", value: " + set);
        }
    }
}
