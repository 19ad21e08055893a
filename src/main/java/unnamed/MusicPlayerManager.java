package unnamed;

import com.torlabex.download.engine.player.MediaPlayer;

/**
 * The app's player under another name; see MediaPlayer.
 */
public final class MusicPlayerManager {
    private MusicPlayerManager() {
    }

    public static MediaPlayer getInstance() {
        return MediaPlayer.getInstance();
    }
}
