package unnamed;

import android.text.TextUtils;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/**
 * The app lock's settings: the lock type chosen in the app-lock settings (key "key_lock_type",
 * "Pattern" by default) and the code stored under that type's name.
 */
public final class LockSettings {
    public static final String KEY_LOCK_TYPE = "key_lock_type";
    private static final LockSettings sInstance = new LockSettings();

    private LockSettings() {
    }

    public static LockSettings getInstance() {
        return sInstance;
    }

    public String getLockType() {
        return SharePreferenceManager.getString(KEY_LOCK_TYPE, "Pattern");
    }

    /** The lock is on once a code of the chosen type is set. */
    public boolean isEnabled() {
        return !TextUtils.isEmpty(PrefsUtils.getString(getLockType(), ""));
    }
}
