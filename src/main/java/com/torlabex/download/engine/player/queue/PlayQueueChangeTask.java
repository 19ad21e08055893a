/*
 * Holds the manager, the queue to fill, an item and the queue's source. When run, it passes them
 * in that order to PlayQueueManager.applyPlayQueue, so the change runs wherever the Runnable is
 * posted.
 */
package com.torlabex.download.engine.player.queue;

import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * Fills a new queue from its source.
 */
class PlayQueueChangeTask implements Runnable {
    private final PlayQueueManager manager;
    private final PlayQueueManager.InnerPlayQueue queue;
    private final MusicItemInfo item;
    private final QueueSource source;

    PlayQueueChangeTask(PlayQueueManager manager, PlayQueueManager.InnerPlayQueue queue, MusicItemInfo item, QueueSource source) {
        this.manager = manager;
        this.queue = queue;
        this.item = item;
        this.source = source;
    }

    @Override
    public void run() {
        PlayQueueManager.applyPlayQueue(manager, queue, item, source);
    }
}
