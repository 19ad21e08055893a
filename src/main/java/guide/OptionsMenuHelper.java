package guide;

import android.app.Activity;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/**
 * The menu action of the sibling-apps screen: flips ToggleState and redraws the menu.
 */
public final class OptionsMenuHelper {
    private OptionsMenuHelper() {
    }

    public static void handleOptionsItem(Activity activity) {
        SharePreferenceManager.putBoolean(ToggleState.KEY, !ToggleState.isEnabled(activity));
        activity.invalidateOptionsMenu();
    }
}
