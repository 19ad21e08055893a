/*
 * Layout ids of the PIN and pattern lock screens, each equal to one of the app's lock layouts.
 */
package lockres;

import com.mp4mp3.R;

/**
 * Layouts of the lock screens.
 */
public final class LayoutIds {
    public static final int pinLockLayout = R.layout.lock_pin_lock_fragment;
    public static final int patternLockLayout = R.layout.lock_pattern_lock_fragment;

    private LayoutIds() {
    }
}
