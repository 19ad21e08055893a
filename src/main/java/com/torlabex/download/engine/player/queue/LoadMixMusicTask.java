/*
 * Captures the manager, the item, the target queue and the refresh flag at construction. When run,
 * it hands all four to PlayQueueManager.applyMixQueue, so the load can be scheduled as a Runnable.
 */
package com.torlabex.download.engine.player.queue;

import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * Loads the mix that follows the queue.
 */
class LoadMixMusicTask implements Runnable {
    private final PlayQueueManager manager;
    private final MusicItemInfo info;
    private final PlayQueueManager.InnerPlayQueue queue;
    private final boolean isRefresh;

    LoadMixMusicTask(PlayQueueManager manager, MusicItemInfo info, PlayQueueManager.InnerPlayQueue queue, boolean isRefresh) {
        this.manager = manager;
        this.info = info;
        this.queue = queue;
        this.isRefresh = isRefresh;
    }

    @Override
    public void run() {
        PlayQueueManager.applyMixQueue(manager, info, queue, isRefresh);
    }
}
