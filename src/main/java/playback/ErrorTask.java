/*
 * A Runnable that, when run, passes the player and error code it was built with to
 * MediaPlayer.dispatchErrorEvent.
 */
package playback;

import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Hands an error code to the status listeners.
 */
public class ErrorTask implements Runnable {
    private final MediaPlayer player;
    private final int errorCode;

    public ErrorTask(MediaPlayer player, int errorCode) {
        this.player = player;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        MediaPlayer.dispatchErrorEvent(player, errorCode);
    }
}
