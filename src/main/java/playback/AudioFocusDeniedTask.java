package playback;

import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Tells the user that playback could not start because another app holds the audio focus.
 */
public class AudioFocusDeniedTask implements Runnable {
    @Override
    public void run() {
        MediaPlayer.showFirstPromptDialog();
    }
}
