package settings;

import android.content.Context;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/**
 * The setting of the music lock screen, shown while music plays; on until turned off.
 */
public final class LockSettings {
    public static final String KEY_MUSIC_LOCK_SCREEN = "key_music_lock_screen";

    private LockSettings() {
    }

    public static boolean isEnabled(Context context) {
        return SharePreferenceManager.getBoolean(KEY_MUSIC_LOCK_SCREEN, true);
    }
}
