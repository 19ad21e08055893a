package unnamed;

import com.torlabex.download.engine.player.MediaPlayer;

/**
 * The app's player under another name; see MediaPlayer.
 */
public final class PlayerEngine {
    private PlayerEngine() {
    }

    public static MediaPlayer getInstance() {
        return MediaPlayer.getInstance();
    }
}
