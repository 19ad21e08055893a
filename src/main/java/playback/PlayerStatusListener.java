/*
 * Each callback has an empty default body, so implementers override only the notices they need and
 * the rest do nothing.
 */
package playback;

import android.os.Bundle;

import com.torlabex.download.engine.model.BaseSourceInfo;

/**
 * Loading, progress and error notices of the player.
 */
public interface PlayerStatusListener {
    default void onPlayProgress(BaseSourceInfo sourceInfo, int currentTime, int duration, int bufferPercentage) {
    }

    default void onLoadingStatusChanged(boolean loading) {
    }

    default void onErrorEvent(int errorCode, Bundle extra) {
    }
}
