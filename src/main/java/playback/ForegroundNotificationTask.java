package playback;

import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Loads the notification cover, then starts or updates the playback service.
 */
public class ForegroundNotificationTask implements Runnable {
    private final MediaPlayer player;

    public ForegroundNotificationTask(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        MediaPlayer.refreshCoverAndNotify(player);
    }
}
