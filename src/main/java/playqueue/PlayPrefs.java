package playqueue;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.torlabex.download.engine.util.PreferenceHelper;

/**
 * The play queue's settings: auto-play (the player's "key_video_auto_play_status") and the
 * Wi-Fi-only tip.
 */
public final class PlayPrefs {
    private PlayPrefs() {
    }

    public static boolean isAutoPlay() {
        return PreferenceHelper.isMusicPlayAllowed();
    }

    public static void setAutoPlay(boolean autoPlay) {
        SharePreferenceManager.putBoolean("key_video_auto_play_status", autoPlay);
    }

    /** Playing on only over Wi-Fi is set, so turning the queue's cycle on off Wi-Fi needs a word first. */
    public static boolean isWifiOnlyTip() {
        return PreferenceHelper.isWifiOnly();
    }
}
