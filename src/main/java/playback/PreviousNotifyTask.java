/*
 * Holds a player and an async flag and passes them to MediaPlayer.dispatchPlayPrevious when run;
 * unlike NextNotifyTask, it carries no item.
 */
package playback;

import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Tells the queue listeners that the previous item started.
 */
public class PreviousNotifyTask implements Runnable {
    private final MediaPlayer player;
    private final boolean isAsync;

    public PreviousNotifyTask(MediaPlayer player, boolean isAsync) {
        this.player = player;
        this.isAsync = isAsync;
    }

    @Override
    public void run() {
        MediaPlayer.dispatchPlayPrevious(player, isAsync);
    }
}
