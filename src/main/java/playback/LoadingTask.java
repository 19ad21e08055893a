/*
 * Captures a player and a loading flag once and, when run, passes both unchanged to
 * MediaPlayer.dispatchLoadingStatus, holding no other state.
 */
package playback;

import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Hands the loading state to the status listeners.
 */
public class LoadingTask implements Runnable {
    private final MediaPlayer player;
    private final boolean loading;

    public LoadingTask(MediaPlayer player, boolean loading) {
        this.player = player;
        this.loading = loading;
    }

    @Override
    public void run() {
        MediaPlayer.dispatchLoadingStatus(player, loading);
    }
}
