/*
 * Downloads music in the background, one item per run, on a dedicated HandlerThread. scheduleWork
 * checks Wi-Fi, the enable setting and DownloadCondition, then posts a message whose handler calls
 * runSmartDownload. That run picks the next item, first from a fixed playlist query and then from
 * a recently played queue kept as JSON in KeyValueStore. It resolves the item's URL into a
 * DownloadItem and downloads it, blocking the handler thread on latches. Failures are counted in a
 * persisted list, and an item is skipped from its third failure on. registerListeners connects
 * playback, app foreground and WorkScheduler to this flow.
 */
package com.torlabex.download.engine.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.work.Data;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.DownloadProviderDao;
import com.torlabex.download.engine.db.DownloadProviderInfo;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.download.DownloadInfo;
import com.torlabex.download.engine.model.DownloadItem;
import com.torlabex.download.engine.model.Resolution;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.FileIO;
import com.dalmelia.lib.uitls.KeyValueStore;
import com.dalmelia.lib.uitls.NetUtil;
import com.dalmelia.library.base.application.AppStatusMonitor;

import condition.DownloadCondition;
import config.ServerConfig;
import downloader.DownloadListener;
import downloader.DownloaderFactory;
import parser.UrlParser;
import playback.PlaybackStateListener;
import storage.StorageUtil;
import work.WorkScheduler;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class SmartDownloadManager {
    /**
     * Filled only by markFailed and kept in memory. Nothing in this class removes ids, so a marked
     * item stays skipped by isDownloadable until the process ends.
     */
    private static final Set<Long> downloadingIds = new HashSet<>();

    /**
     * Stored as JSON under the failed-item key. Equality uses the id alone, so recordFailedItem
     * can find an existing entry whatever its count.
     */
    private static class FailedItem {
        public long id;
        public int failCount;

        public FailedItem(long id) {
            this.id = id;
            this.failCount = 1;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FailedItem that = (FailedItem) o;
            return id == that.id;
        }

        @Override
        public int hashCode() {
            return Objects.hash(id);
        }
    }

    /**
     * Callback for the smart_download work. It re-enters scheduleWork with the application
     * context, so a deferred run goes through the same checks as any other trigger.
     */
    public static void scheduleFromWork(Data data) {
        scheduleWork(Framework.getContext());
    }

    private static void addRecentlyPlayed(MusicItemInfo itemInfo) {
        // The queue stores ids that pickNextMusicItem later looks up with getMusicItemById, so an
        // item with id -1 is rejected here.
        if (itemInfo.id == -1L) {
            SLogger.e("[SmartDownload] cannot schedule recently play item, id is null");
            return;
        }

        List<String> recentlyList = loadRecentlyPlayQueue();
        // New ids go to the front, so the latest play is tried first. An id already queued keeps
        // its old position. For example, queue [5, 9] plus 9 stays [5, 9], while plus 7 becomes
        // [7, 5, 9].
        if (!recentlyList.contains(String.valueOf(itemInfo.id))) {
            recentlyList.add(0, String.valueOf(itemInfo.id));
        }
        KeyValueStore.getInstance().putString("key_recently_play_queue", new Gson().toJson(recentlyList));
        SLogger.d("[SmartDownload] schedule to download recently recent item, items: " + recentlyList);

        scheduleWork(Framework.getContext());
    }

    /**
     * The checks run in order: null, already in downloadingIds, three or more recorded failures,
     * then local files. A failCount of 2 is still tried, while 3 is skipped.
     */
    private static boolean isDownloadable(MusicItemInfo itemInfo) {
        if (itemInfo == null
                || downloadingIds.contains(itemInfo.id)) {
            return false;
        }

        // too many failures, skip
        if (getFailCount(itemInfo) >= 3) {
            return false;
        }

        return !itemInfo.isLocalFile();
    }

    /**
     * Keeps only ids that still resolve to a non-local item. Ids with no matching row, and items
     * that are now local files, are dropped. An empty result removes the key instead of storing an
     * empty list.
     */
    private static void removeLocalFromRecentQueue() {
        List<String> recentItemIds = new ArrayList<>();
        List<String> recentlyList = loadRecentlyPlayQueue();
        for (String itemId : recentlyList) {
            MusicItemInfo targetItem = DownloadMusicQuery.getMusicItemById(Framework.getContext(), Long.parseLong(itemId));
            if (targetItem != null) {
                if (!targetItem.isLocalFile()) {
                    recentItemIds.add(itemId);
                }
            }
        }
        if (CollectionUtils.isEmpty(recentItemIds)) {
            KeyValueStore.getInstance().remove("key_recently_play_queue");
        } else {
            KeyValueStore.getInstance().putString("key_recently_play_queue", new Gson().toJson(recentItemIds));
        }
    }

    /**
     * Runs on the handler thread and blocks it for up to ten minutes, until the listener reports
     * completion or failure. Messages posted meanwhile wait behind this download.
     */
    private static void executeSmartDownload(final Context context, final DownloadItem item, final MusicItemInfo itemInfo) {
        TimeFormatUtil.prepareDownloadItem(item);

        final String targetFilePath = getTargetFilePath(item);
        SLogger.d("[SmartDownloadManager] start to execute smart download task, name: " + itemInfo.getTrack() + ", targetFile: " + targetFilePath);
        DownloadNotification.updateProgress(context, item, new DownloadInfo());
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        DownloaderFactory.create(context, item).start(new File(targetFilePath), new DownloadListener() {
            @Override
            public void onProgress(String src, DownloadInfo info) {
                // Progress at 100 is left to finishDownload, which may show conversion progress
                // before cancelling the notification.
                if (info.progress < 100) {
                    DownloadNotification.updateProgress(context, item, info);
                }
            }

            @Override
            public void onCompleted(String src, File dest) {
                // The chosen format's local path is set before finishDownload converts the file
                // and builds the provider record from the item.
                item.downloadMediaFormat.localFilePath = targetFilePath;
                finishDownload(context, item);
                SLogger.d("[SmartDownloadManager] smart download completed");
                countDownLatch.countDown();
            }

            @Override
            public void onFailed(String src, Throwable e) {
                DownloadNotification.cancel(context, item);
                // Only the persisted count rises here. Unlike markFailed, the id is not added to
                // downloadingIds, so the item can be picked again until it reaches three failures.
                recordFailedItem(itemInfo);
                countDownLatch.countDown();
            }
        });
        try {
            countDownLatch.await(10, TimeUnit.MINUTES);
        } catch (Exception e) {
        }
    }

    private static String buildFileName(DownloadItem item) {
        StringBuffer filename = new StringBuffer();
        // When the video id is empty, the current time in milliseconds is used as the name
        // instead.
        filename.append(TextUtils.isEmpty(item.getVideoId()) ? System.currentTimeMillis() : item.getVideoId());

        String ext = item.getExtension();
        // A webm extension is rewritten to mp3, so id abc with ext webm gives abc.mp3. An empty
        // extension leaves the name with no dot.
        if ("webm".equals(ext)) {
            ext = "mp3";
        }
        if (!TextUtils.isEmpty(ext)) {
            filename.append("." + ext);
        }
        return filename.toString();
    }

    private static int getFailCount(MusicItemInfo itemInfo) {
        List<FailedItem> failedItems = loadFailedItems();
        for (FailedItem failedItem : failedItems) {
            if (failedItem.id == itemInfo.id) {
                return failedItem.failCount;
            }
        }
        return 0;
    }

    /**
     * Items from the playlist query come first, then the recently played queue in stored order.
     * The first item that passes isDownloadable wins. When neither source yields one, local items
     * are pruned from the queue and null is returned.
     */
    private static MusicItemInfo pickNextMusicItem(Context context) {
        List<MusicItemInfo> itemInfos = DownloadMusicQuery.queryMusicItems(context, "play_list_id=2147483645 AND is_podcast=0 AND "
                        + DownloadMusicQuery.buildCondition(2).first,
                DownloadMusicQuery.buildCondition(2).second);
        if (!CollectionUtils.isEmpty(itemInfos)) {
            for (MusicItemInfo itemInfo : itemInfos) {
                if (isDownloadable(itemInfo)) {
                    return itemInfo;
                }
            }
        }

        List<String> recentItemIds = loadRecentlyPlayQueue();
        if (!CollectionUtils.isEmpty(recentItemIds)) {
            for (String itemId : recentItemIds) {
                MusicItemInfo targetItem = DownloadMusicQuery.getMusicItemById(context, Long.parseLong(itemId));
                if (targetItem != null && isDownloadable(targetItem)) {
                    return targetItem;
                }
            }
        }
        removeLocalFromRecentQueue();
        return null;
    }

    public static File getSmartDownloadDir() {
        return new File(StorageUtil.getRootDir(), "smart_download");
    }

    private static String getTargetFilePath(DownloadItem item) {
        File fileDir = getSmartDownloadDir();
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The directory is created on demand under the storage root before the file path is built.
        File targetFile = new File(fileDir, buildFileName(item));
        return targetFile.getAbsolutePath();
    }

    /**
     * Reads the whole list, updates it and writes it back. An existing id gets its count raised by
     * one, and a new id starts at 1. For example, two failures after a first give counts 2 and
     * then 3, after which isDownloadable skips the item.
     */
    private static void recordFailedItem(MusicItemInfo itemInfo) {
        FailedItem failedItem = new FailedItem(itemInfo.id);
        List<FailedItem> failedItems = loadFailedItems();
        if (failedItems.contains(failedItem)) {
            for (FailedItem item : failedItems) {
                if (item.equals(failedItem)) {
                    item.failCount++;
                    break;
                }
            }
        } else {
            failedItems.add(failedItem);
        }
        KeyValueStore.getInstance().putString("key_smart_download_failed_item", new Gson().toJson(failedItems));
    }

    /**
     * An empty value or unparseable JSON yields an empty list. Parse errors also delete the stored
     * key, so every failure count resets.
     */
    private static List<FailedItem> loadFailedItems() {
        try {
            String failedItemJson = KeyValueStore.getInstance().getString("key_smart_download_failed_item");
            if (!TextUtils.isEmpty(failedItemJson)) {
                Type type = new TypeToken<List<FailedItem>>() {
                }.getType();
                return new Gson().fromJson(failedItemJson, type);
            }
        } catch (Throwable e) {
            KeyValueStore.getInstance().remove("key_smart_download_failed_item");
        }
        return new ArrayList<>();
    }

    /**
     * Corrupt JSON removes the queue key, and an empty list is returned in its place.
     */
    private static List<String> loadRecentlyPlayQueue() {
        String recentlyJson = KeyValueStore.getInstance().getString("key_recently_play_queue");
        if (!TextUtils.isEmpty(recentlyJson)) {
            try {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                return new Gson().fromJson(recentlyJson, type);
            } catch (Exception e) {
                KeyValueStore.getInstance().remove("key_recently_play_queue");
            }
        }
        return new ArrayList<>();
    }

    private static Handler handler;

    static {
        HandlerThread handlerThread = new HandlerThread("SmartDownloadManager");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                runSmartDownload(Framework.getContext());
            }
        };
    }

    /**
     * Used when resolving fails. Besides counting the failure, it adds the id to downloadingIds so
     * this process does not pick the item again.
     */
    private static void markFailed(MusicItemInfo itemInfo) {
        downloadingIds.add(itemInfo.id);
        recordFailedItem(itemInfo);
    }

    /**
     * When mp3 conversion applies, it shows conversion progress and converts the file. If the mp3
     * was written to another path, it is copied over the downloaded path, so the recorded path
     * stays the same. If conversion returns null or a missing file, the original file is kept. In
     * every case the notification is then cancelled, the item is marked, and it is inserted into
     * the download provider.
     */
    public static void finishDownload(Context context, DownloadItem item) {
        File downloadedFile = new File(item.getDownloadedFilePath());
        if (item.shouldConvertMp3()) {
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.progress = DownloadInfo.CONVERT_PROGRESS;
            DownloadNotification.updateProgress(context, item, downloadInfo);
            SLogger.d("[SmartDownloadManager] start to convert webm to mp3, path: " + downloadedFile.getAbsolutePath());
            File mp3File = MediaFileUtil.convertToMp3(context, item.sourceWebSite, downloadedFile);
            if (mp3File != null && mp3File.exists()) {
                if (!mp3File.getAbsolutePath().equals(downloadedFile.getAbsolutePath())) {
                    FileIO.copy(mp3File, downloadedFile);
                }
                SLogger.d("[SmartDownloadManager] convert webm to mp3 completed, path: " + downloadedFile.getAbsolutePath());
            }
        }
        DownloadNotification.cancel(context, item);
        TimeFormatUtil.markDownloadItem(item, true, 2);
        DownloadProviderDao.insert(context, context.getPackageName(), DownloadProviderInfo.parseFromDownloadItem(item));
    }

    /**
     * Wires the three triggers. Finished music plays (not podcasts) join the recent queue when
     * that option is on, each app foreground schedules a run, and the smart_download work name is
     * bound to scheduleFromWork. Each call adds new listeners.
     */
    public static void registerListeners() {
        MediaPlayer.getInstance().addPlaybackListener(new PlaybackStateListener() {
            @Override
            public void onPlayCompleted(MusicItemInfo playItem, boolean completed) {
                if (PreferenceHelper.isRecentlyPlayDownloadEnabled()
                        && playItem.isMusic()
                        && !playItem.isPodcast) {
                    SmartDownloadManager.addRecentlyPlayed(playItem);
                }
            }
        });

        AppStatusMonitor.getInstance().registerAppStatusListener(new AppStatusMonitor.AppStatusListener() {
            @Override
            public void onAppForeground(String activityName) {
                scheduleWork(Framework.getContext());
            }

            @Override
            public void onAppBackground(String activityName) {

            }
        });

        WorkScheduler.register("smart_download", SmartDownloadManager::scheduleFromWork);
    }

    /**
     * Starts from the item's stored website URL. If the stored source does not match the wanted
     * kind (video when the resolution is not audio), the music service supplies another video id,
     * and the URL is rebuilt from the server's format. Parsing is asynchronous, so this waits up
     * to 40 seconds and returns items[0]. That value is null after a parse error, no matching
     * format, or a timeout.
     */
    private static DownloadItem resolveDownloadItem(MusicItemInfo itemInfo, Resolution targetResolution) {
        String optimalUrl = itemInfo.sourceWebsiteUrl;
        boolean matchSource = SourceMatchUtil.isSourceMatched(itemInfo, !targetResolution.isAudioFormat());
        if (!matchSource) {
            String videoId = Framework.getMusicService().getYTVideoIdFromSource(itemInfo, !targetResolution.isAudioFormat(), true);
            if (!TextUtils.isEmpty(videoId)) {
                optimalUrl = String.format(ServerConfig.getVideoUrlFormat(), videoId);
                SLogger.d("[SmartDownloadManager] Source not match, source: " + itemInfo.ytVideoId + ", target: " + videoId);
            }
        }

        CountDownLatch countDownLatch = new CountDownLatch(1);
        final DownloadItem[] downloadItems = new DownloadItem[1];
        UrlParser.parse(Framework.getContext(), optimalUrl, new ResolveCallback(targetResolution, itemInfo, downloadItems, countDownLatch));
        try {
            countDownLatch.await(40, TimeUnit.SECONDS);
        } catch (Exception e) {
        }
        return downloadItems[0];
    }

    public static boolean isSmartDownloadable(Context context, MusicItemInfo itemInfo) {
        return MediaFileUtil.canSmartDownload(context, itemInfo);
    }

    /**
     * The order of checks matters. With Wi-Fi only set and no Wi-Fi connection, a deferred work
     * request is scheduled even when smart download is off, and that work re-enters here later.
     * Otherwise nothing runs when the feature is disabled or DownloadCondition is not met.
     */
    public static void scheduleWork(Context context) {
        if (PreferenceHelper.isWifiOnly() && !NetUtil.isWifiConnected(context)) {
            WorkScheduler.schedule(context, "smart_download", true);
            SLogger.w("[SmartDownloadManager] waiting for wifi to smart download");
            return;
        }

        if (!PreferenceHelper.isSmartDownloadEnabled()) {
            SLogger.w("[SmartDownloadManager] off");
            return;
        }

        if (!DownloadCondition.isSatisfied()) {
            return;
        }

        handler.sendEmptyMessage(0);
    }

    private static void runSmartDownload(Context context) {
        MusicItemInfo targetItem = pickNextMusicItem(context);
        if (targetItem == null) {
            SLogger.d("[SmartDownloadManager] there is no smart download task");
            return;
        }

        // The preferred resolution setting decides which format ResolveCallback picks.
        DownloadItem downloadItem = resolveDownloadItem(targetItem, Resolution.parseResolution(PreferenceHelper.getSmartDownloadResolution()));
        if (downloadItem == null) {
            // A resolve failure marks the item and schedules again at once, so the next pass skips
            // it and tries another item. A download failure is counted by the listener in
            // executeSmartDownload and does not schedule a new run.
            markFailed(targetItem);
            scheduleWork(context);
            SLogger.d("[SmartDownloadManager] smart download failed: " + targetItem.track);
            return;
        }

        executeSmartDownload(context, downloadItem, targetItem);
    }
}
