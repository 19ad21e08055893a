/*
 * Gives the on and off toggle icons as constants taken from the app's drawable resource ids.
 */
package core;

import com.mp4mp3.R;

/**
 * Icons of the sibling-app screens.
 */
public final class Drawables {
    public static final int ic_toggle_on = R.drawable.ic_toggle_on;
    public static final int ic_toggle_off = R.drawable.ic_toggle_off;

    private Drawables() {
    }
}
