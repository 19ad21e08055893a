package com.torlabex.download.engine.player.queue;

/**
 * Saves the queue as the last play queue of its type.
 */
class SaveQueueTask implements Runnable {
    private final PlayQueueManager manager;
    private final PlayQueueManager.InnerPlayQueue queue;

    SaveQueueTask(PlayQueueManager manager, PlayQueueManager.InnerPlayQueue queue) {
        this.manager = manager;
        this.queue = queue;
    }

    @Override
    public void run() {
        PlayQueueManager.saveLastPlayQueue(manager, queue);
    }
}
