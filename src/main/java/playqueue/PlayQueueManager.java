package playqueue;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.queue.QueueSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue panel's static view of the play queue; hands each call on to the engine's
 * PlayQueueManager.
 */
public final class PlayQueueManager {
    private PlayQueueManager() {
    }

    private static com.torlabex.download.engine.player.queue.PlayQueueManager queue() {
        return com.torlabex.download.engine.player.queue.PlayQueueManager.getInstance();
    }

    /** A radio's queue, which fills itself: it is refreshed rather than picked from or cycled. */
    public static boolean isEditMode() {
        return media.PlayQueueManager.isPlaylistMode();
    }

    /** The queue starts again from its first song after the last. */
    public static boolean isCycleMode() {
        return queue().getRepeatMode() == 3;
    }

    public static void setCycleMode(boolean cycle) {
        queue().setRepeatMode(cycle ? 3 : 1);
        com.torlabex.download.engine.player.queue.PlayQueueManager.notifyPlayModeChanged();
    }

    @SuppressWarnings("unchecked")
    public static List<MusicItemInfo> getQueue() {
        return queue().getPlayList();
    }

    public static int getQueueSize() {
        return getQueue().size();
    }

    public static void clear() {
        queue().setQueues(new ArrayList<>(), new ArrayList<>());
    }

    /** Reloads the queue from its source; blocks. False when there is none or it gives no song. */
    public static boolean refreshQueue() {
        QueueSource source = queue().getCurrentSource();
        List<MusicItemInfo> items = source == null ? null : source.loadPlayQueue();
        if (items == null || items.isEmpty()) {
            return false;
        }
        queue().setQueueItems(new ArrayList<>(items));
        return true;
    }
}
