package playback;

import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * Playback state notices. The player keeps these and the status notices in one list, so each
 * listener takes both.
 */
public interface PlaybackListener extends PlayerStatusListener {
    default void onPlay(MusicItemInfo musicItem) {
    }

    default void onPause(MusicItemInfo musicItem) {
    }

    default void onStop(MusicItemInfo musicItem) {
    }

    default void onPlayCompleted(MusicItemInfo musicItem, boolean autoPlayNext) {
    }

    default void onClose() {
    }

    default void onAudioFocusChange(int focusChange) {
    }
}
