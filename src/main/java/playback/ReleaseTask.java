package playback;

import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Tells the playback listeners that the player was released.
 */
public class ReleaseTask implements Runnable {
    private final MediaPlayer player;

    public ReleaseTask(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        MediaPlayer.dispatchClose(player);
    }
}
