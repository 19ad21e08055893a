package unnamed;

/**
 * The play queue under another name; see the engine's PlayQueueManager.
 */
public final class QueueManager {
    private QueueManager() {
    }

    public static com.torlabex.download.engine.player.queue.PlayQueueManager getInstance() {
        return com.torlabex.download.engine.player.queue.PlayQueueManager.getInstance();
    }
}
