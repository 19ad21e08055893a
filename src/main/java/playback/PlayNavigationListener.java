package playback;

import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * Moves to the next or previous queue item.
 */
public interface PlayNavigationListener {
    default void onPlayNext(MusicItemInfo musicItem, boolean isAsync) {
    }

    default void onPlayPrevious(MusicItemInfo musicItem, boolean isAsync) {
    }
}
