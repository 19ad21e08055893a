package playback;

import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * Resolving an item's playable source: started, done, or failed with an error code.
 */
public interface PlayParseListener {
    default void onParseStart(MusicItemInfo info) {
    }

    default void onParseSuccess(MusicItemInfo info) {
    }

    default void onParseFail(MusicItemInfo info, int errorCode) {
    }
}
