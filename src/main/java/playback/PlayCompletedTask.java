package playback;

import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Tells the playback listeners that the item ended, then moves on.
 */
public class PlayCompletedTask implements Runnable {
    private final MediaPlayer player;

    public PlayCompletedTask(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        MediaPlayer.dispatchPlayCompleted(player);
    }
}
