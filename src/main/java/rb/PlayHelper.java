/*
 * Starts playback of one library song on the player while handing the queue manager a source that
 * builds the queue from a supplier. play first gives PlayQueueManager the song and a new
 * LazyQueueSource, then asks MediaPlayer to play that song at offset 0. The nested source holds no
 * list of its own: each loadPlayQueue call reads the supplier again and copies what it gets.
 */
package rb;

import android.content.Context;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.player.queue.PlayQueueManager;
import com.torlabex.download.engine.player.queue.QueueSource;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * Plays a library song: the queue becomes the list that the supplier gives (read when the queue
 * is filled, in the background), and the song starts from its beginning.
 */
public final class PlayHelper {
    private PlayHelper() {
    }

    /**
     * The context argument is not read here. The queue is handed over first and the song is
     * started after, both on the calling thread.
     */
    public static void play(Context context, MusicItemInfo item, Supplier<List> queue) {
        PlayQueueManager.getInstance().playQueue(item, new LazyQueueSource(queue));
        MediaPlayer.getInstance().playAt(item, 0);
    }

    /**
     * Each play call makes a new instance, so each queue it sets up carries its own id and its own
     * supplier.
     */
    private static class LazyQueueSource implements QueueSource {
        private final Supplier<List> supplier;
        /**
         * A random UUID per instance, so two queues built from the same supplier still report
         * different ids.
         */
        private final String uniqueId = UUID.randomUUID().toString();

        LazyQueueSource(Supplier<List> supplier) {
            this.supplier = supplier;
        }

        @Override
        public String getName() {
            return "";
        }

        @Override
        public boolean isSingle() {
            return false;
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<MusicItemInfo> loadPlayQueue() {
            // The supplier runs on every call, not once, so each reload sees the list as it is at
            // that moment.
            List items = supplier.get();
            // A null list gives an empty queue. Otherwise the items are copied into a new
            // ArrayList, so later changes to the supplier's list do not reach the queue. The cast
            // is unchecked: each element must already be a MusicItemInfo, or reading it fails
            // later with ClassCastException.
            return items == null ? new ArrayList<>() : new ArrayList<>((List<MusicItemInfo>) items);
        }

        @Override
        public List<MusicItemInfo> loadMixQueue() {
            return new ArrayList<>();
        }

        @Override
        public boolean supportMixMusic() {
            return false;
        }

        @Override
        public String getUniqueId() {
            return uniqueId;
        }
    }
}
