/*
 * Keeps the app's play queues, one slot per queue type, and decides which track plays next or
 * previously. Callers pick a slot with startQueue, setQueue or playQueue, which set queueType, and
 * most other methods then work on that slot through getCurrentQueue. Each queue holds a main list
 * and a mix list, each with an unshuffled copy, and getPlayList joins them into the order that
 * next, previous and index lookups walk. Changes funnel into refreshQueue, which posts a save task
 * on a single background thread and broadcasts a queue-changed action. A player parse listener and
 * a metadata receiver feed updates back in and trigger loading of more tracks.
 */
package com.torlabex.download.engine.player.queue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.util.MusicSourceHelper;
import com.torlabex.download.engine.util.PreferenceHelper;
import com.torlabex.whatsapp.sticker.base.BaseConstants;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.NetUtil;
import com.dalmelia.lib.uitls.PreferenceStore;
import com.dalmelia.lib.uitls.TaskExecutor;
import playback.PlayParseListener;
import broadcast.BroadcastSender;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlayQueueManager {

    /**
     * Single-thread executor, so the SaveQueueTask runs posted by saveQueueInBackground execute
     * one at a time, in the order they were posted.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    private static PlayQueueManager instance;
    /**
     * Runs once, from getInstance, and hooks the player's parse events and the two metadata
     * broadcasts so that queue state follows what the player parses.
     */
    private PlayQueueManager() {
        MediaPlayer.getInstance().addParseListener(new PlayParseListener() {
            @Override
            public void onParseStart(MusicItemInfo info) {
                // When the player starts parsing an item that is not the current queue's current
                // item, that item becomes current, so index lookups follow the player.
                InnerPlayQueue queue = getCurrentQueue();
                if (queue != null && !info.equals(queue.currentItem)) {
                    queue.currentItem = info;
                }
            }

            @Override
            public void onParseSuccess(MusicItemInfo info) {
                // A successful parse is what triggers fetching more tracks once the last track of
                // a list is reached.
                onMusicParsed(info);
            }
        });

        BroadcastReceiver infoUpdatedReceiver = new MusicInfoChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torlabex.action.music.info.changed");
        filter.addAction("com.torlabex.action.song.cover.changed");
        BroadcastSender.getInstance(Framework.getContext()).registerReceiver(infoUpdatedReceiver, filter);
    }

    /**
     * Lazy singleton with a double-checked lock; the first call also registers the listeners set
     * up in the constructor.
     */
    public static PlayQueueManager getInstance() {
        if (instance == null) {
            synchronized (PlayQueueManager.class) {
                if (instance == null) {
                    instance = new PlayQueueManager();
                }
            }
        }
        return instance;
    }

    /**
     * One slot per queue type; a slot stays null until startQueue or setQueue fills it.
     */
    private InnerPlayQueue localQueue = null;
    private InnerPlayQueue defaultQueue = null;
    private InnerPlayQueue repeatQueue = null;
    private InnerPlayQueue shuffleQueue = null;
    private InnerPlayQueue outerAppQueue = null;
    /**
     * Selects the slot getCurrentQueue uses; the initial 0 falls to the default branch and so
     * means defaultQueue.
     */
    private int queueType = 0;

    /**
     * Last saved PlayQueueData per queue type, keyed by the Integer type; filled by
     * saveLastPlayQueue and restoreLocalQueue and read before the preference store.
     */
    private final Map lastQueueCache = new HashMap();

    public static class PlayQueueData implements Serializable {

        @Expose
        public String name;

        @Expose
        public List<MusicItemInfo> items;

        @Expose
        public boolean isSingle = false;
    }

    /**
     * Never returns null: an empty slot yields a fresh InnerPlayQueue that is not stored, so
     * fields set on it are not kept by the manager and the null checks callers make on its result
     * never fire.
     */
    private InnerPlayQueue getCurrentQueue() {
        InnerPlayQueue queue = getQueueByType(queueType);
        if (queue == null) {
            return new InnerPlayQueue();
        }
        return queue;
    }

    /**
     * Type 2, the value getQueueType gives ordinary items, and any unknown type map to
     * defaultQueue; getQueueType never produces 3, so shuffleQueue is only reached when a caller
     * passes 3.
     */
    private InnerPlayQueue getQueueByType(int queueType) {
        switch (queueType) {
            case 1:
                return localQueue;
            case 3:
                return shuffleQueue;
            case 4:
                return repeatQueue;
            case 5:
                return outerAppQueue;
            default:
                return defaultQueue;
        }
    }

    /**
     * Uses the item's own type rather than queueType, so it can return a slot other than the
     * current one, or null when that slot is empty.
     */
    private InnerPlayQueue getQueueOf(MusicItemInfo item) {
        if (item == null) {
            return null;
        }

        int queueType = getQueueType(item);
        return getQueueByType(queueType);
    }

    // 1: local, 4: video with reference, 5: outer app, 2: everything else
    public static int getQueueType(MusicItemInfo item) {
        if (item.fromOuterApp) {
            return 5;
        }

        String action = MusicSourceHelper.getPlayAction(item);
        if (BaseConstants.getMusicPlayAction().equals(action)) {
            return 1;
        } else if (BaseConstants.getVideoPlayWithReferenceAction().equals(action)) {
            return 4;
        } else {
            return 2;
        }
    }

    /**
     * Skips a queue without a source or with no items, so such a queue leaves the previous
     * snapshot in place. saveType records the slot at posting time, since queueType can change
     * before the task runs.
     */
    private void saveQueueInBackground() {
        InnerPlayQueue queue = getCurrentQueue();
        if (queue != null && queue.source != null && !CollectionUtils.isEmpty(queue.items)) {
            queue.saveType = queueType;
            executor.execute(new SaveQueueTask(this, queue));
        }
    }

    /**
     * Snapshots the source name, its single flag and a copy of items, caches the snapshot under
     * saveType, then writes it as JSON to that type's key. Example: saveType 1 writes key
     * LAST_PLAY_QUEUE_1.
     */
    public static void saveLastPlayQueue(PlayQueueManager playQueueManager, InnerPlayQueue queue) {
        PlayQueueData data = new PlayQueueData();
        data.name = queue.source.getName();
        data.items = new ArrayList<>(queue.items);
        if (queue.source != null) {
            data.isSingle = queue.source.isSingle();
        }
        playQueueManager.lastQueueCache.put(queue.saveType, data);

        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        PreferenceStore.getInstance().putString(playQueueManager.getLastQueueKey(queue.saveType), gson.toJson(data));

        SLogger.d("[PlayQueueManager] last play queue saved, name: " + queue.source.getName() + ", size: " + data.items.size());
    }

    /**
     * Returns null when nothing is stored; a stored value that fails to parse is deleted, so later
     * loads do not fail on it again.
     */
    private PlayQueueData loadLastQueueData(int queueType) {
        try {
            String json = PreferenceStore.getInstance().getString(getLastQueueKey(queueType));
            if (!TextUtils.isEmpty(json)) {
                return new Gson().fromJson(json, PlayQueueData.class);
            }
        } catch (Exception e) {
            PreferenceStore.getInstance().remove(getLastQueueKey(queueType));
        }

        return null;
    }

    /**
     * Looks up by the item's queue type; a hit from the preference store is returned but not
     * cached, so repeated calls re-read and re-parse it.
     */
    public PlayQueueData getLastPlayQueueData(MusicItemInfo item) {
        int queueType = getQueueType(item);
        PlayQueueData data = (PlayQueueData) lastQueueCache.get(queueType);
        if (data != null) {
            SLogger.d("load last play queue data from cache");
            return data;
        }

        return loadLastQueueData(queueType);
    }

    private String getLastQueueKey(int queueType) {
        return "LAST_PLAY_QUEUE_" + queueType;
    }

    /**
     * An entry counts as current only if it equals currentItem and carries the same updateTime,
     * the stamp set each time an item is made current; an equal entry with another stamp, such as
     * a second copy, does not match.
     */
    public boolean isCurrentItem(MusicItemInfo item) {
        InnerPlayQueue queue = getCurrentQueue();
        if (queue == null || queue.currentItem == null || item == null) {
            return false;
        }

        if (item.equals(queue.currentItem) && item.updateTime == queue.currentItem.updateTime) {
            return true;
        }

        return false;
    }

    public boolean isLoopEnabled() {
        return getCurrentQueue().loopEnabled;
    }

    public boolean isShuffleMode() {
        return getCurrentQueue().playMode == 3;
    }

    public void refreshQueue() {
        saveQueueInBackground();
        notifyQueueChanged();
    }

    /**
     * Advances the current item and returns it, or returns null at the end of the list unless
     * repeat mode is 3.
     */
    public MusicItemInfo getNextMusic(boolean isAuto) {
        // 1. 自动播放且重复模式为 2 时，返回当前歌曲
        if (getRepeatMode() == 2
                && isAuto) {
            // Repeat mode 2 on automatic advance replays the player's track without touching the
            // queue.
            return MediaPlayer.getInstance().getCurrentMusic();
        }

        // 2.单曲循环也是返回下一首
        MusicItemInfo item = peekNext();

        // 3.检测是否支持有网络播放，如果不可以，需要跳转到本地文件上
        if (isAuto && !NetUtil.isNetworkAvailable(Framework.getContext()) && item != null) {
            // Offline walk: each remote item is made current so that peekNext moves past it.
            // Example: upcoming A and B remote, C local gives C; if the walk hits the end or comes
            // back to the first candidate, that first candidate is kept.
            MusicItemInfo nextMusic = item;
            while (!nextMusic.isLocalFile()) {
                setCurrentMusic(nextMusic);
                nextMusic = peekNext();
                if (nextMusic == null) {
                    nextMusic = item;
                    break;
                }
                if (nextMusic.equals(item)) {
                    break;
                }
            }
            item = nextMusic;
        }

        // 4.设置当前item
        if (item != null) {
            InnerPlayQueue queue = getCurrentQueue();
            queue.currentItem = item;
            // The fresh stamp makes isCurrentItem match this entry and no other equal copy.
            item.updateTime = System.currentTimeMillis();
        }
        return item;
    }

    /**
     * Mirrors getNextMusic backwards without the offline skip; at the head it returns null, since
     * peekPrevious does not wrap.
     */
    public MusicItemInfo getPrevMusic(boolean isAuto) {
        if (getRepeatMode() == 2
                && isAuto) {
            return MediaPlayer.getInstance().getCurrentMusic();
        }

        MusicItemInfo item = peekPrevious();
        if (item != null) {
            InnerPlayQueue queue = getCurrentQueue();
            queue.currentItem = item;
            item.updateTime = System.currentTimeMillis();
        }
        return item;
    }

    /**
     * Only fills the cache for type 1; no queue slot is built from it.
     */
    public void restoreLocalQueue() {
        PlayQueueData data = loadLastQueueData(1);
        if (data != null) {
            lastQueueCache.put(1, data);
        }
    }

    /**
     * Loads a fresh mix only when the current queue's mix list is empty.
     */
    public void loadMixIfNeeded() {
        InnerPlayQueue queue = getCurrentQueue();
        if (queue == null || !CollectionUtils.isEmpty(queue.mixItems)) {
            return;
        }

        loadMixMusic(true);
    }

    /**
     * Starts from the player's current track, not queueType, and returns quietly when that track's
     * source cannot supply mix tracks. isRefresh true replaces the mix lists, false appends to
     * them; see applyMixQueue.
     */
    private void loadMixMusic(boolean isRefresh) {
        MusicItemInfo info = MediaPlayer.getInstance().getCurrentMusic();
        if (info == null || info.getQueueSource() == null) {
            SLogger.e("[PlayQueueManager] source play queue not set when load more mix music");
            return;
        }

        if (!info.getQueueSource().supportMixMusic()) {
            return;
        }

        SLogger.d("[PlayQueueManager] start to load mix music, isRefresh: " + isRefresh);
        InnerPlayQueue queue = getQueueOf(info);
        if (queue == null) {
            SLogger.e("[PlayQueueManager] cannot find inner play queue when load mix music");
            return;
        }

        // The loading runs in LoadMixMusicTask on TaskExecutor, so the mix lists change after this
        // method returns.
        TaskExecutor.execute(new LoadMixMusicTask(this, info, queue, isRefresh), true);
    }

    /**
     * Fetches a further batch for the queue of the player's current track; applyLoadMore merges
     * such a batch into the main lists.
     */
    private void loadPlayQueueMusic() {
        MusicItemInfo info = MediaPlayer.getInstance().getCurrentMusic();
        InnerPlayQueue queue = getQueueOf(info);
        if (queue == null) {
            SLogger.e("[PlayQueueManager] cannot find inner play queue when load mix music");
            return;
        }

        SLogger.d("[PlayQueueManager] start to load play queue music");
        TaskExecutor.execute(new LoadPlayQueueTask(this, queue), true);
    }

    /**
     * Removes the item from all four lists of the current queue only; other slots keep it.
     */
    public void removeFromQueues(MusicItemInfo item) {
        InnerPlayQueue queue = getCurrentQueue();
        if (queue == null) {
            return;
        }

        queue.removeItem(item);
        refreshQueue();
    }

    /**
     * The flag is also stored in preferences, where each new InnerPlayQueue reads its starting
     * loopEnabled value.
     */
    public void setLoopEnabled(boolean enabled) {
        InnerPlayQueue queue = getCurrentQueue();
        queue.loopEnabled = enabled;
        // 同时重置重复模式
        queue.repeatMode = 1;
        PreferenceHelper.setLoopEnabled(enabled);

        refreshQueue();
    }

    public int getRepeatMode() {
        return getCurrentQueue().repeatMode;
    }

    /**
     * Sets only the field: no save and no broadcast, unlike cycleRepeatMode.
     */
    public void setRepeatMode(int mode) {
        InnerPlayQueue queue = getCurrentQueue();
        queue.repeatMode = mode;
    }

    /**
     * Mode 1 restores both lists from their unshuffled copies; mode 3 shuffles both in place and
     * moves the player's track to the front of whichever list holds it. Other modes only store the
     * value. Example: items A B C with B playing may shuffle to C A B, then become B C A.
     */
    public void setPlayMode(int type, int mode) {
        InnerPlayQueue queue = getQueueByType(type);
        if (queue == null) {
            return;
        }

        queue.playMode = mode;
        if (mode == 1) {
            queue.items = new ArrayList<>(queue.originItems);
            queue.mixItems = new ArrayList<>(queue.originMixItems);
        } else if (mode == 3) {
            Collections.shuffle(queue.items);
            Collections.shuffle(queue.mixItems);

            MusicItemInfo info = MediaPlayer.getInstance().getCurrentMusic();
            if (info != null) {
                if (queue.items.contains(info)) {
                    queue.items.remove(info);
                    queue.items.add(0, info);
                }
                if (queue.mixItems.contains(info)) {
                    queue.mixItems.remove(info);
                    queue.mixItems.add(0, info);
                }
            }
        }

        refreshQueue();
    }

    private void changePlayMode(int type) {
        setPlayMode(queueType, type);
    }

    /**
     * Only flips between 1 and 3; any other play mode is left as it is.
     */
    public void toggleShuffle() {
        InnerPlayQueue queue = getCurrentQueue();
        if (queue.playMode == 1) {
            changePlayMode(3);
        } else if (isShuffleMode()) {
            changePlayMode(1);
        }
    }

    /**
     * Cycles repeat mode 1, 2, 3 and back to 1; only the step back to 1 turns looping on and
     * saves, while every step broadcasts the play mode change.
     */
    public void cycleRepeatMode() {
        InnerPlayQueue queue = getCurrentQueue();
        if (queue.repeatMode == 1) {
            queue.repeatMode = 2;
        } else if (queue.repeatMode == 2) {
            queue.repeatMode = 3;
        } else {
            queue.repeatMode = 1;
            queue.loopEnabled = true;
            refreshQueue();
        }

        notifyPlayModeChanged();
    }

    /**
     * A null source returns before queueType is touched. Otherwise the slot is selected, and an
     * equal source keeps the loaded lists and only moves the current item; a null item leaves even
     * that alone.
     */
    public void startQueue(int type, MusicItemInfo item, QueueSource source, int playMode) {
        if (source == null) {
            return;
        }

        queueType = type;
        InnerPlayQueue oldQueue = getQueueByType(type);
        if (oldQueue != null && source.equals(oldQueue.source)) {
            if (item != null) {
                oldQueue.currentItem = item;
                item.updateTime = System.currentTimeMillis();
                refreshQueue();
            }

            SLogger.d("[PlayQueueManager] play queue not changed");
            return;
        }
        SLogger.d("[PlayQueueManager] play queue changed");

        // The new queue starts with empty lists; PlayQueueChangeTask then runs on TaskExecutor
        // with the queue, the item and the source.
        InnerPlayQueue queue = new InnerPlayQueue();
        queue.source = source;
        queue.playMode = playMode;
        switch (type) {
            case 1:
                localQueue = queue;
                queue.currentItem = item;
                break;
            case 3:
                shuffleQueue = queue;
                queue.currentItem = item;
                break;
            case 4:
                repeatQueue = queue;
                queue.currentItem = item;
                break;
            case 5:
                outerAppQueue = queue;
                queue.currentItem = item;
                break;
            default:
                defaultQueue = queue;
                queue.currentItem = item;
                break;
        }
        if (queue.currentItem != null) {
            queue.currentItem.updateTime = System.currentTimeMillis();
        }

        TaskExecutor.execute(new PlayQueueChangeTask(this, queue, item, source), true);
    }

    /**
     * Chooses the slot from the item's type and always starts in play mode 1.
     */
    public void playQueue(MusicItemInfo info, QueueSource playQueue) {
        int type = getQueueType(info);
        startQueue(type, info, playQueue, 1);
    }

    /**
     * Reloads the whole list from the source, resetting items to source order, then for mode 3
     * shuffles with info placed first; info goes to the front even if the loaded list did not
     * contain it.
     */
    public static void applyPlayQueue(PlayQueueManager playQueueManager, InnerPlayQueue queue, MusicItemInfo info, QueueSource playQueue) {
        queue.originItems = new ArrayList<>(queue.source.loadPlayQueue());
        queue.items = new ArrayList<>(queue.originItems);

        if (queue.playMode == 3) {
            Collections.shuffle(queue.items);
            if (info != null) {
                queue.items.remove(info);
                queue.items.add(0, info);
            }
        }

        if (!CollectionUtils.isEmpty(queue.items)) {
            for (Object obj : queue.items) {
                MusicItemInfo item = (MusicItemInfo) obj;
                // Tags use the unique id of the playQueue argument, not of queue.source.
                item.queueSourceUniqueId = playQueue.getUniqueId();
            }
        }

        // Loaded entries can be objects other than currentItem; copying its stamp onto the equal
        // entry lets isCurrentItem and getCurrentIndex find it in the list.
        if (queue.currentItem != null) {
            for (Object obj : queue.items) {
                MusicItemInfo item = (MusicItemInfo) obj;
                // 4.item可能更新过，需要刷新缓存
                if (item.equals(queue.currentItem)) {
                    item.updateTime = queue.currentItem.updateTime;
                    break;
                }
            }
        }
        playQueueManager.refreshQueue();
    }

    /**
     * Puts items right after the current entry in whichever list holds the player's track, in both
     * its working and unshuffled copies.
     */
    public void insertNext(List items) {
        InnerPlayQueue queue = getCurrentQueue();

        // 1. set empty source if empty
        if (queue.source == null) {
            // A queue without a source gets a DefaultQueueSource built from the inserted items, so
            // the items can be tagged with its id.
            queue.source = new DefaultQueueSource(items);
        }
        for (Object obj : items) {
            MusicItemInfo item = (MusicItemInfo) obj;
            item.queueSourceUniqueId = queue.source.getUniqueId();
        }

        MusicItemInfo info = MediaPlayer.getInstance().getCurrentMusic();
        // With no track playing, items go to the head of items only; originItems is left
        // unchanged, so restoring mode 1 does not include them.
        if (info == null) {
            queue.items.addAll(0, items);
            refreshQueue();
            return;
        }

        // If the player's track is in neither list, nothing is inserted, but the queue is still
        // saved and broadcast.
        if (queue.items.contains(info)) {
            insertAfterPlaying(items, queue.items);
            insertAfterPlaying(items, queue.originItems);
        } else if (queue.mixItems.contains(info)) {
            insertAfterPlaying(items, queue.mixItems);
            insertAfterPlaying(items, queue.originMixItems);
        }
        refreshQueue();
    }

    /**
     * Finds the entry isCurrentItem accepts and inserts after it; with none, the items go to the
     * front. Example: target A B C with B current and items X Y gives A B X Y C.
     */
    private void insertAfterPlaying(List items, List target) {
        for (int i = 0; i < target.size(); ++i) {
            MusicItemInfo temp = (MusicItemInfo) target.get(i);
            if (isCurrentItem(temp)) {
                target.addAll(i + 1, items);
                return;
            }
        }
        // not found
        target.addAll(0, items);
    }

    public void appendMusic(MusicItemInfo item) {
        List items = new ArrayList<>();
        items.add(item);
        appendMusics(items);
    }

    /**
     * Appends to both the working and unshuffled main lists; refreshQueue is not called here, so
     * nothing is saved or broadcast.
     */
    public void appendMusics(List items) {
        InnerPlayQueue queue = getCurrentQueue();

        // 1. set empty source if empty
        if (queue.source == null) {
            queue.source = new DefaultQueueSource(items);
        }
        for (Object obj : items) {
            MusicItemInfo item = (MusicItemInfo) obj;
            item.queueSourceUniqueId = queue.source.getUniqueId();
        }
        // 2. append to list
        queue.items.addAll(items);
        queue.originItems.addAll(items);
    }

    public void playNext(MusicItemInfo item) {
        List<MusicItemInfo> items = new ArrayList<>();
        items.add(item);
        insertNext(items);
    }

    /**
     * Does not stamp updateTime, unlike getNextMusic, so isCurrentItem matches only entries that
     * already carry this item's stamp.
     */
    public void setCurrentMusic(MusicItemInfo item) {
        InnerPlayQueue queue = getCurrentQueue();
        if (queue != null) {
            queue.currentItem = item;
        }
    }

    /**
     * Creates the slot if it is empty, then replaces its lists; items is kept by reference, so
     * later changes to the caller's list show in the queue, while originItems is a copy. No source
     * is set here, so a newly made slot has none and saveQueueInBackground skips it.
     */
    public void setQueue(int type, List items, MusicItemInfo currentItem) {
        queueType = type;
        InnerPlayQueue queue = getQueueByType(queueType);
        if (queue == null) {
            queue = new InnerPlayQueue();
            switch (queueType) {
                case 1:
                    localQueue = queue;
                    queue.currentItem = currentItem;
                    break;
                case 3:
                    shuffleQueue = queue;
                    queue.currentItem = currentItem;
                    break;
                case 4:
                    repeatQueue = queue;
                    queue.currentItem = currentItem;
                    break;
                case 5:
                    outerAppQueue = queue;
                    queue.currentItem = currentItem;
                    break;
                default:
                    defaultQueue = queue;
                    queue.currentItem = currentItem;
                    break;
            }
        }
        queue.items = items;
        queue.originItems = new ArrayList<>(items);
        queue.currentItem = currentItem;
        refreshQueue();
    }

    public void setQueueItems(List items) {
        InnerPlayQueue queue = getCurrentQueue();
        queue.items = items;
        // In shuffle mode the items are in shuffled order; the origin list keeps the order that
        // mode 1 restores.
        if (!isShuffleMode()) {
            queue.originItems = new ArrayList<>(items);
        }
        refreshQueue();
    }

    /**
     * Picks the slot from currentItem's type; currentItem must not be null, since getQueueType
     * reads its fields.
     */
    public void setQueueByInfo(List items, MusicItemInfo currentItem) {
        int queueType = getQueueType(currentItem);
        setQueue(queueType, items, currentItem);
    }

    /**
     * Both live lists become the caller's objects and both unshuffled copies are taken from them,
     * so a later switch to mode 1 restores this order.
     */
    public void setQueues(List items, List mixItems) {
        InnerPlayQueue queue = getCurrentQueue();
        queue.items = items;
        queue.originItems = new ArrayList<>(items);
        queue.mixItems = mixItems;
        queue.originMixItems = new ArrayList<>(mixItems);
        refreshQueue();
    }

    /**
     * Mix tracks follow the main list only when looping is on and repeat mode is not 3, so in
     * repeat mode 3 wrapping covers the main list alone. Example: items A B, mix C D, loop on,
     * repeat 1 gives A B C D.
     */
    public List getPlayList() {
        List result = new ArrayList<>();
        InnerPlayQueue queue = getCurrentQueue();
        if (queue != null && !CollectionUtils.isEmpty(queue.items)) {
            result.addAll(queue.items);
        }
        if (queue != null && queue.loopEnabled && !CollectionUtils.isEmpty(queue.mixItems) && queue.repeatMode != 3) {
            result.addAll(queue.mixItems);
        }
        return result;
    }

    /**
     * Index into getPlayList, or -1 when there is no current item or no entry passes
     * isCurrentItem.
     */
    public int getCurrentIndex() {
        InnerPlayQueue queue = getCurrentQueue();
        if (queue.currentItem == null) {
            return -1;
        }

        List list = getPlayList();
        for (int i = 0; i < list.size(); ++i) {
            MusicItemInfo item = (MusicItemInfo) list.get(i);
            if (isCurrentItem(item)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The current queue, never null; see getCurrentQueue.
     */
    public InnerPlayQueue getPlayQueue() {
        return getCurrentQueue();
    }

    public QueueSource getCurrentSource() {
        InnerPlayQueue queue = getCurrentQueue();
        if (queue == null) {
            return null;
        }

        return queue.source;
    }

    /**
     * Returns a source only when the item is the current item of the slot for its own type; any
     * other item gets null.
     */
    public QueueSource getSourceOf(MusicItemInfo item) {
        InnerPlayQueue queue = getQueueOf(item);
        if (queue == null) {
            return null;
        }

        if (item != null && item.equals(queue.currentItem)) {
            return queue.source;
        }
        return null;
    }

    /**
     * Returns a new list, but the MusicItemInfo objects in it are the queue's own, which
     * MusicInfoChangedReceiver relies on when it edits them.
     */
    public List getQueueItems() {
        InnerPlayQueue queue = getCurrentQueue();
        if (queue != null && !CollectionUtils.isEmpty(queue.items)) {
            return new ArrayList<>(queue.items);
        }
        return new ArrayList<>();
    }

    public List getQueueItemsByType(int queueType) {
        InnerPlayQueue queue = getQueueByType(queueType);
        if (queue != null && !CollectionUtils.isEmpty(queue.items)) {
            return new ArrayList<>(queue.items);
        }
        return new ArrayList<>();
    }

    /**
     * Unlike getPlayList this ignores repeat mode; it is empty only when looping is off or there
     * are no mix tracks.
     */
    public List getLoopList() {
        InnerPlayQueue queue = getCurrentQueue();
        if (!queue.loopEnabled) {
            return new ArrayList();
        }
        return new ArrayList(queue.mixItems);
    }

    /**
     * Does not change currentItem, except that stepping off the first mix track moves that track
     * into the main list. With no current entry the index is -1, so the first entry is returned;
     * past the end it wraps to the first entry only in repeat mode 3.
     */
    public MusicItemInfo peekNext() {
        List list = getPlayList();
        if (list.size() == 0) {
            return null;
        } else {
            int index = getCurrentIndex();
            if (index + 1 >= list.size()) {
                if (getRepeatMode() == 3) {
                    return (MusicItemInfo) list.get(0);
                }
                return null;
            } else {
                InnerPlayQueue queue = getCurrentQueue();
                // index equal to items.size() means the current entry is the first mix track.
                // Example: items A B, mix C D, C current at 2: C moves to the end of items and
                // originItems, and D, read from the list taken before the move, is returned.
                if (index == queue.items.size() && !CollectionUtils.isEmpty(queue.mixItems)) {
                    MusicItemInfo del = (MusicItemInfo) queue.mixItems.remove(0);
                    queue.items.add(del);
                    queue.originItems.add(del);
                    refreshQueue();
                }
                return (MusicItemInfo) list.get(index + 1);
            }
        }
    }

    /**
     * Never wraps: index 0 or a missing current entry gives null.
     */
    public MusicItemInfo peekPrevious() {
        List list = getPlayList();
        if (list.size() == 0) {
            return null;
        } else {
            int index = getCurrentIndex();
            if (index <= 0) {
                return null;
            } else {
                return (MusicItemInfo) list.get(index - 1);
            }
        }
    }

    /**
     * Per-slot state: items and mixItems hold the play order, while originItems and originMixItems
     * keep the order that play mode 1 restores.
     */
    public static class InnerPlayQueue {

        public int playMode = 1;

        public int repeatMode = 1;

        /**
         * Read from preferences when each queue is created, so the value stored by setLoopEnabled
         * carries over to new queues.
         */
        public boolean loopEnabled = PreferenceHelper.isLoopEnabled();

        public List items = new ArrayList();
        public List originItems = new ArrayList();

        public List mixItems = new ArrayList();
        public List originMixItems = new ArrayList();

        public QueueSource source;

        public MusicItemInfo currentItem;

        /**
         * Slot type captured by saveQueueInBackground and used for the save key and the cache
         * entry.
         */
        int saveType;

        private InnerPlayQueue() {
        }

        /**
         * Removes only the first equal entry; a duplicate further down stays.
         */
        private void removeFromList(MusicItemInfo item, List list) {
            int index = -1;
            if (list.contains(item)) {
                for (int i = 0; i < list.size(); ++i) {
                    MusicItemInfo temp = (MusicItemInfo) list.get(i);
                    if (item.equals(temp)) {
                        index = i;
                        break;
                    }
                }
            }
            if (index != -1) {
                list.remove(index);
            }
        }

        public void removeItem(MusicItemInfo item) {
            removeFromList(item, items);
            removeFromList(item, originItems);
            removeFromList(item, mixItems);
            removeFromList(item, originMixItems);
        }
    }

    /**
     * Updates metadata in the current queue's main list when a music info or cover change
     * broadcast arrives.
     */
    private class MusicInfoChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The changed item comes in the "source" extra; without it nothing happens.
            MusicItemInfo item = (MusicItemInfo) intent.getSerializableExtra("source");
            if (item == null) {
                return;
            }

            List list = getQueueItems();
            if (CollectionUtils.isEmpty(list)) {
                return;
            }

            MusicItemInfo newItem = null;
            for (Object obj : list) {
                MusicItemInfo temp = (MusicItemInfo) obj;
                if (item.equals(temp)) {
                    if (newItem == null) {
                        // The database is queried once, on the first match, and the result is
                        // copied onto every equal entry, duplicates included.
                        newItem = DownloadMusicQuery.queryMusicInfo(Framework.getContext(), item);
                    }
                    if (newItem != null) {
                        temp.track = newItem.track;
                        temp.artist = newItem.artist;
                        temp.albumName = newItem.albumName;
                        temp.thirdTrackId = newItem.thirdTrackId;
                        temp.thirdArtistId = newItem.thirdArtistId;
                        temp.thirdAlbumId = newItem.thirdAlbumId;
                        temp.poster = newItem.poster;
                        temp.ytVideoId = newItem.ytVideoId;
                        temp.isMetadataUpdated = newItem.isMetadataUpdated;
                    }
                }
            }

            // Saves and broadcasts only when the database returned data; with no match or no row
            // nothing changes.
            if (newItem != null) {
                refreshQueue();
            }
        }
    }

    /**
     * Merges the source's mix tracks, tagged with the triggering item's source id. The player's
     * track is dropped from the batch if the main list has it and put first if neither list has
     * it. Refresh replaces both mix lists; otherwise tracks already in mixItems are removed from
     * the batch and the rest appended.
     */
    public static void applyMixQueue(PlayQueueManager playQueueManager, MusicItemInfo info, InnerPlayQueue queue, boolean isRefresh) {
        List playlist = info.getQueueSource().loadMixQueue();

        if (!CollectionUtils.isEmpty(playlist)) {
            for (Object obj : playlist) {
                MusicItemInfo item = (MusicItemInfo) obj;
                item.queueSourceUniqueId = info.queueSourceUniqueId;
            }

            MusicItemInfo current = MediaPlayer.getInstance().getCurrentMusic();
            if (current != null && queue.items.contains(current) && playlist.contains(current)) {
                playlist.remove(current);
            }
            if (current != null && !queue.items.contains(current) && !queue.mixItems.contains(current)) {
                playlist.add(0, current);
            }

            if (isRefresh) {
                queue.mixItems = new ArrayList<>(playlist);
                queue.originMixItems = new ArrayList<>(playlist);
            } else {
                playlist.removeAll(queue.mixItems);
                queue.mixItems.addAll(playlist);
                queue.originMixItems.addAll(playlist);
            }

            // Filtering can leave the batch empty, in which case nothing is saved or broadcast.
            if (!CollectionUtils.isEmpty(playlist)) {
                playQueueManager.refreshQueue();
            }

            SLogger.d("[PlayQueueManager] load mix music completed, size: " + playlist.size() + ", isRefresh: " + isRefresh);
        }
    }

    /**
     * Appends the source's next batch to the main lists after removing tracks already in items, so
     * only new ones are added. The player's track is put first when neither list has it.
     */
    public static void applyLoadMore(PlayQueueManager playQueueManager, InnerPlayQueue queue) {
        // 2.加载下一批音乐
        List playlist = queue.source.loadPlayQueue();
        if (!CollectionUtils.isEmpty(playlist)) {
            for (Object obj : playlist) {
                MusicItemInfo item = (MusicItemInfo) obj;
                item.queueSourceUniqueId = queue.source.getUniqueId();
            }

            MusicItemInfo current = MediaPlayer.getInstance().getCurrentMusic();
            if (current != null && !queue.items.contains(current) && !queue.mixItems.contains(current)) {
                playlist.add(0, current);
            }

            playlist.removeAll(queue.items);
            queue.items.addAll(playlist);
            queue.originItems.addAll(playlist);

            if (!CollectionUtils.isEmpty(playlist)) {
                playQueueManager.refreshQueue();
            }

            SLogger.d("[PlayQueueManager] load more music completed, size: " + playlist.size());
        }
    }

    /**
     * Non-music items are ignored. Mix-capable sources fetch a fresh mix when none is loaded and
     * one more batch when the last mix track is parsed; other sources fetch more when the last of
     * two or more main tracks is parsed.
     */
    private void onMusicParsed(MusicItemInfo info) {
        // 1. check whether need to load more music
        if (!info.isMusic()) {
            return;
        }

        InnerPlayQueue queue = getQueueOf(info);
        if (queue == null || queue.source == null) {
            SLogger.e("[PlayQueueManager] cannot find inner play queue when load mix music");
            return;
        }

        if (queue.source.supportMixMusic()) {
            if (CollectionUtils.isEmpty(queue.mixItems)) {
                loadMixMusic(true);
            } else {
                // when last track parsed, start to load more music
                if (info.equals(queue.mixItems.get(queue.mixItems.size() - 1))) {
                    loadMixMusic(false);
                }
            }
        } else {
            if (CollectionUtils.isEmpty(queue.items)) {
                return;
            }
            if (queue.items.size() <= 1) {
                return;
            }
            // when last track parsed, start to load more music
            if (info.equals(queue.items.get(queue.items.size() - 1))) {
                loadPlayQueueMusic();
            }
        }
    }

    /**
     * Static, so it can be sent without an instance; it goes out only through BroadcastSender.
     */
    public static void notifyPlayModeChanged() {
        Intent intent = new Intent();
        intent.setAction("com.torlabex.action.music.PlayMode.changed");
        BroadcastSender.getInstance(Framework.getContext()).sendBroadcast(intent);
    }

    /**
     * Sent first through BroadcastSender, then through the system with the intent limited to this
     * app's package, so receivers on either path hear of the change.
     */
    public static void notifyQueueChanged() {
        Intent intent = new Intent();
        intent.setAction("com.torlabex.action.music.queue.changed");
        BroadcastSender.getInstance(Framework.getContext()).sendBroadcast(intent);
        intent.setPackage(Framework.getContext().getPackageName());
        Framework.getContext().sendBroadcast(intent);
        SLogger.d("[PlayQueueManager] notify play queue changed");
    }
}
