package playback;

import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Tells the user that replaying was refused because another app holds the audio focus.
 */
public class ContentLoader implements Runnable {
    @Override
    public void run() {
        MediaPlayer.showSecondPromptDialog();
    }
}
