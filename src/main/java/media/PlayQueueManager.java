package media;

import android.content.Context;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.queue.QueueSource;
import com.torlabex.download.engine.util.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;

import feedback.PlaybackEvent;

/**
 * The player page's static view of the play queue; hands each call on to the engine's
 * PlayQueueManager.
 */
public final class PlayQueueManager {
    /** In order, repeat the one song, or shuffled. */
    public enum PlayMode {
        ORDER,
        SINGLE_CYCLE,
        SHUFFLE
    }

    private PlayQueueManager() {
    }

    private static com.torlabex.download.engine.player.queue.PlayQueueManager queue() {
        return com.torlabex.download.engine.player.queue.PlayQueueManager.getInstance();
    }

    public static PlayMode getPlayMode() {
        if (queue().getRepeatMode() == 2) {
            return PlayMode.SINGLE_CYCLE;
        }
        return queue().isShuffleMode() ? PlayMode.SHUFFLE : PlayMode.ORDER;
    }

    /** ORDER, then SINGLE_CYCLE, then SHUFFLE, then ORDER again. */
    public static void togglePlayMode() {
        PlayMode playMode = getPlayMode();
        if (playMode == PlayMode.ORDER) {
            queue().setRepeatMode(2);
        } else if (playMode == PlayMode.SINGLE_CYCLE) {
            queue().setRepeatMode(1);
            queue().toggleShuffle();
        } else {
            queue().toggleShuffle();
        }
        com.torlabex.download.engine.player.queue.PlayQueueManager.notifyPlayModeChanged();
    }

    /** A queue that keeps filling itself with a mix (radio) rather than a fixed list. */
    public static boolean isPlaylistMode() {
        QueueSource source = queue().getCurrentSource();
        return source != null && source.supportMixMusic();
    }

    public static boolean isAutoPlay() {
        return PreferenceHelper.isMusicPlayAllowed();
    }

    public static void notifyEvent(Context context, PlaybackEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void setCurrent(MusicItemInfo item) {
        queue().setCurrentMusic(item);
    }

    public static MusicItemInfo getNext() {
        return queue().peekNext();
    }

    public static MusicItemInfo getPrevious() {
        return queue().peekPrevious();
    }
}
