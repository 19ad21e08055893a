package com.torlabex.whatsapp.sticker.sync;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dalmelia.lib.logger.SLogger;
import com.google.gson.Gson;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.torlabex.whatsapp.sticker.cloud.CloudStorageHelper;
import com.torlabex.whatsapp.sticker.cloud.CloudStorageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Syncs groups of local rows ("music", "gif", "sticker", "ringtone") with the signed-in
 * account's cloud store. Each group has sub-types (e.g. "folder" then "item") that its feature
 * adds with addSource, synced in that order. A record is kept as JSON at
 * sync/&lt;account&gt;/&lt;group&gt;/&lt;subType&gt;/&lt;uniqueId&gt;.json and its files under
 * sync/&lt;account&gt;/files/. A sync uploads the local records the cloud lacks or holds older, then
 * writes down the cloud records this device lacks. Syncs run one at a time off the main thread.
 */
public final class SyncManager {
    public static final String BUCKET = "user-sync";

    /**
     * One sub-type of a group: where its rows live and how they become records.
     */
    public interface SyncSource {
        String getSubType();

        /**
         * The table that records found only in the cloud are inserted into.
         */
        Uri getContentUri();

        Class<? extends AbsSyncInfo> getRecordClass();

        /**
         * The records of the local rows, made with the record class's row constructor.
         */
        List<? extends AbsSyncInfo> loadLocalRecords(Context context);

        /**
         * Tells the feature's screens that a sync of the sub-type ended: a change of its table.
         */
        default void notifySynced(Context context) {
            context.getContentResolver().notifyChange(getContentUri(), null);
        }
    }

    private static final Map<String, List<SyncSource>> sSources = new ConcurrentHashMap<>();
    private static final Map<String, SyncListener> sListeners = new ConcurrentHashMap<>();
    private static final Set<String> sRunning = ConcurrentHashMap.newKeySet();
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();
    private static final Gson sGson = new Gson();

    private SyncManager() {
    }

    public static void addSource(String group, SyncSource source) {
        List<SyncSource> sources = sSources.get(group);
        if (sources == null) {
            sources = new CopyOnWriteArrayList<>();
            sSources.put(group, sources);
        }
        // One source a sub-type: the application adds its sources each time it is created.
        for (SyncSource added : sources) {
            if (added.getSubType().equals(source.getSubType())) {
                sources.remove(added);
            }
        }
        sources.add(source);
    }

    /**
     * The screen that shows a group's progress; it hears of every sync of the group.
     */
    public static void register(String group, SyncListener listener) {
        sListeners.put(group, listener);
    }

    public static void unregister(String group) {
        sListeners.remove(group);
    }

    /**
     * Starts a sync of the group unless one is running. With force set, every local record is
     * uploaded again, changed or not.
     */
    public static void sync(String group, boolean force, SyncListener listener) {
        if (!sRunning.add(group)) {
            return;
        }
        sExecutor.execute(() -> {
            try {
                runSync(group, force, listener);
            } finally {
                sRunning.remove(group);
            }
        });
    }

    public static void start(String group, boolean force, SyncListener listener) {
        sync(group, force, listener);
    }

    /**
     * The number of the account's records of a sub-type in the cloud; 0 while signed out. Blocks.
     */
    public static int getItemCount(String group, String subType) {
        String account = getAccountKey();
        if (account == null) {
            return 0;
        }
        return listRecordNames(account, group, subType).size();
    }

    public static int getCount(String group, String subType) {
        return getItemCount(group, subType);
    }

    public static int countItems(String group, String subType) {
        return getItemCount(group, subType);
    }

    private static String getAccountKey() {
        account.AccountManager.AccountInfo info = Framework.getAccountInfo();
        if (info == null || TextUtils.isEmpty(info.getAccountId())) {
            return null;
        }
        return info.getAccountId() + "_" + info.getAccountType();
    }

    private static List<String> listRecordNames(String account, String group, String subType) {
        List<String> names = new ArrayList<>();
        for (String name : CloudStorageHelper.list(BUCKET, "sync/" + account + "/" + group + "/" + subType)) {
            if (name.endsWith(".json")) {
                names.add(name);
            }
        }
        return names;
    }

    private static Set<SyncListener> listenersOf(String group, SyncListener listener) {
        Set<SyncListener> listeners = new LinkedHashSet<>();
        if (listener != null) {
            listeners.add(listener);
        }
        SyncListener registered = sListeners.get(group);
        if (registered != null) {
            listeners.add(registered);
        }
        return listeners;
    }

    private static void runSync(String group, boolean force, SyncListener listener) {
        Set<SyncListener> listeners = listenersOf(group, listener);
        List<SyncSource> sources = sSources.get(group);
        if (sources == null) {
            return;
        }
        String account = getAccountKey();
        for (SyncSource source : sources) {
            String subType = source.getSubType();
            if (account == null) {
                for (SyncListener l : listeners) {
                    l.onSyncError(subType);
                }
                continue;
            }
            try {
                syncSource(account, group, source, force, listeners);
                for (SyncListener l : listeners) {
                    l.onSyncComplete(subType);
                }
            } catch (Exception e) {
                SLogger.e("sync error, group: " + group + ", type: " + subType, e);
                for (SyncListener l : listeners) {
                    l.onSyncError(subType);
                }
            }
            source.notifySynced(Framework.getContext());
        }
    }

    private static void syncSource(String account, String group, SyncSource source, boolean force, Set<SyncListener> listeners) {
        Context context = Framework.getContext();
        String subType = source.getSubType();
        String folder = "sync/" + account + "/" + group + "/" + subType;

        Map<String, AbsSyncInfo> remote = new HashMap<>();
        for (String name : listRecordNames(account, group, subType)) {
            AbsSyncInfo record = sGson.fromJson(CloudStorageHelper.readString(BUCKET, name), source.getRecordClass());
            if (record != null && !TextUtils.isEmpty(record.uniqueId)) {
                remote.put(record.uniqueId, record);
            }
        }
        Map<String, AbsSyncInfo> local = new HashMap<>();
        for (AbsSyncInfo record : source.loadLocalRecords(context)) {
            if (!TextUtils.isEmpty(record.uniqueId)) {
                local.put(record.uniqueId, record);
            }
        }

        List<AbsSyncInfo> uploads = new ArrayList<>();
        for (AbsSyncInfo record : local.values()) {
            AbsSyncInfo cloud = remote.get(record.uniqueId);
            if (cloud == null || force || record.lastModifyTime > cloud.lastModifyTime) {
                uploads.add(record);
            }
        }
        List<AbsSyncInfo> downloads = new ArrayList<>();
        for (AbsSyncInfo record : remote.values()) {
            if (!local.containsKey(record.uniqueId) && record.shouldDownload()) {
                downloads.add(record);
            }
        }

        int total = uploads.size() + downloads.size();
        int done = 0;
        for (SyncListener l : listeners) {
            l.onSyncStart(subType, 0, total);
        }
        for (AbsSyncInfo record : uploads) {
            if (record instanceof AbsFileSyncInfo) {
                transfer(account, subType, ((AbsFileSyncInfo) record).takeUploadTasks(), true, listeners);
            }
            if (CloudStorageHelper.uploadString(BUCKET, sGson.toJson(record), folder + "/" + record.uniqueId + ".json") == null) {
                throw new IllegalStateException("cannot upload record " + record.uniqueId);
            }
            done++;
            for (SyncListener l : listeners) {
                l.onSyncProgress(subType, done, total);
            }
        }
        for (AbsSyncInfo record : downloads) {
            ContentValues values = record.buildContentValues();
            if (!values.containsKey("unique_id")) {
                values.put("unique_id", record.uniqueId);
            }
            if (record instanceof AbsFileSyncInfo) {
                transfer(account, subType, ((AbsFileSyncInfo) record).takeDownloadTasks(), false, listeners);
            }
            context.getContentResolver().insert(source.getContentUri(), values);
            done++;
            for (SyncListener l : listeners) {
                l.onSyncProgress(subType, done, total);
            }
        }
    }

    /**
     * Moves a record's queued files; a local file already of the cloud file's size is kept.
     */
    private static void transfer(String account, String subType, List<AbsFileSyncInfo.FileTask> tasks, boolean upload, Set<SyncListener> listeners) {
        if (tasks.isEmpty()) {
            return;
        }
        for (SyncListener l : listeners) {
            l.onSyncItemStart(subType, 0, tasks.size());
        }
        int done = 0;
        for (AbsFileSyncInfo.FileTask task : tasks) {
            File file = task.file;
            CloudStorageInfo info = task.info;
            String name = "sync/" + account + "/files/" + info.path;
            boolean ok;
            if (upload) {
                ok = CloudStorageHelper.uploadFile(BUCKET, name, file);
            } else {
                ok = file.isFile() && file.length() == CloudStorageHelper.getSize(BUCKET, name)
                        || CloudStorageHelper.downloadFile(BUCKET, name, file);
            }
            if (!ok) {
                throw new IllegalStateException("cannot transfer file " + info.path);
            }
            done++;
            for (SyncListener l : listeners) {
                l.onSyncItemProgress(subType, done, tasks.size());
            }
        }
    }
}
