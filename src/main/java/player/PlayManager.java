package player;

import android.os.Build;
import android.provider.Settings;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.whatsapp.sticker.base.Framework;

/**
 * The player as the lock screen sees it; see MediaPlayer.
 */
public final class PlayManager {
    private static final PlayManager sInstance = new PlayManager();

    private PlayManager() {
    }

    public static PlayManager getInstance() {
        return sInstance;
    }

    public boolean isPlaying() {
        return MediaPlayer.getInstance().isPlaying();
    }

    public MusicItemInfo getCurrentMusic() {
        return MediaPlayer.getInstance().getCurrentMusic();
    }

    /**
     * Whether the music lock screen can open over the keyguard from the background: from Android Q
     * that needs the permission to show over other apps.
     */
    public boolean isSecureLockOn() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Settings.canDrawOverlays(Framework.getContext());
    }

    /**
     * Takes the video out of its floating window, so the lock screen or its tip is not covered.
     */
    public void prepareLockScreen() {
        if (MediaPlayer.getInstance().isFloatMode()) {
            MediaPlayer.getInstance().setFloatMode(false);
        }
    }
}
