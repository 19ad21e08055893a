package playback;

import com.dalmelia.lib.logger.SLogger;
import com.torlabex.download.engine.util.PlaybackTracker;

/**
 * Logs each stretch of playing time the tracker measured.
 */
public class TrackerCallback implements PlaybackTracker.Callback {
    @Override
    public void onPlayTime(long playedMs, long totalMs) {
        SLogger.d("[PlaybackTracker] played " + playedMs + " ms, total " + totalMs + " ms");
    }
}
