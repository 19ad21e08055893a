package playback;

import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Reports an error code of the player on the main thread.
 */
public class ErrorNotifyTask implements Runnable {
    private final MediaPlayer player;
    private final int errorCode;

    public ErrorNotifyTask(MediaPlayer player, int errorCode) {
        this.player = player;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        MediaPlayer.dispatchError(player, errorCode, null);
    }
}
