/*
 * Holds a manager and a queue, and when run passes both to PlayQueueManager.applyLoadMore.
 */
package com.torlabex.download.engine.player.queue;

/**
 * Loads the next batch of the queue's items.
 */
class LoadPlayQueueTask implements Runnable {
    private final PlayQueueManager manager;
    private final PlayQueueManager.InnerPlayQueue queue;

    LoadPlayQueueTask(PlayQueueManager manager, PlayQueueManager.InnerPlayQueue queue) {
        this.manager = manager;
        this.queue = queue;
    }

    @Override
    public void run() {
        PlayQueueManager.applyLoadMore(manager, queue);
    }
}
