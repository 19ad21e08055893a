/*
 * Snapshots one progress tick when built: the source plus current time, duration and buffer
 * percentage. When run, it replays those exact values to MediaPlayer.dispatchProgress.
 */
package playback;

import com.torlabex.download.engine.model.BaseSourceInfo;
import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Hands a progress tick to the status listeners.
 */
public class ProgressTask implements Runnable {
    private final MediaPlayer player;
    private final BaseSourceInfo sourceInfo;
    /**
     * The ints are copied by value, so a tick delivered later reports the numbers from when it was
     * built, not from when it runs.
     */
    private final int currentTime;
    private final int duration;
    private final int bufferPercentage;

    public ProgressTask(MediaPlayer player, BaseSourceInfo sourceInfo, int currentTime, int duration, int bufferPercentage) {
        this.player = player;
        this.sourceInfo = sourceInfo;
        this.currentTime = currentTime;
        this.duration = duration;
        this.bufferPercentage = bufferPercentage;
    }

    @Override
    public void run() {
        MediaPlayer.dispatchProgress(player, sourceInfo, currentTime, duration, bufferPercentage);
    }
}
