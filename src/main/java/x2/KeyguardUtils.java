/*
 * Asks KeyguardManager whether the keyguard is locked. When the system service is missing, the
 * device counts as unlocked.
 */
package x2;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * The keyguard state.
 */
public final class KeyguardUtils {
    private KeyguardUtils() {
    }

    public static boolean isLocked(Context context) {
        KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return manager != null && manager.isKeyguardLocked();
    }
}
