package playback;

import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Stores the duration the player reports on the current item.
 */
public class DurationFixTask implements Runnable {
    private final MediaPlayer player;

    public DurationFixTask(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        MediaPlayer.updateDuration(player);
    }
}
