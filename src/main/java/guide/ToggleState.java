package guide;

import android.content.Context;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/**
 * The switch of the sibling-apps screen: whether the sibling apps are promoted (on by default).
 */
public final class ToggleState {
    static final String KEY = "key_galvalia_promotion_enabled";

    private ToggleState() {
    }

    public static boolean isEnabled(Context context) {
        return SharePreferenceManager.getBoolean(KEY, true);
    }
}
