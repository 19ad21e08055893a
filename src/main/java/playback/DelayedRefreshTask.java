package playback;

import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Refreshes the notification and the widget after the current item was reloaded.
 */
public class DelayedRefreshTask implements Runnable {
    private final MediaPlayer player;

    public DelayedRefreshTask(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.resumeIfPlaying();
        player.updateAppWidget();
    }
}
