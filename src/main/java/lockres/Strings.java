/*
 * String ids of the lock screens' prompts. Each aliases an app string with the lock_ prefix, and
 * the field name drops that prefix and is camel-cased, so confirmInfo stands for
 * lock_confirm_info.
 */
package lockres;

import com.mp4mp3.R;

/**
 * Prompts of the lock screens.
 */
public final class Strings {
    public static final int confirmInfo = R.string.lock_confirm_info;
    public static final int enterPinInfo = R.string.lock_enter_pin_info;
    public static final int passwordTooShortInfo = R.string.lock_password_too_short_info;
    public static final int patternMismatchInfo = R.string.lock_pattern_mismatch_info;
    public static final int drawPatternInfo = R.string.lock_draw_pattern_info;

    private Strings() {
    }
}
