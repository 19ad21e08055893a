package unnamed;

import com.torlabex.whatsapp.sticker.base.BaseConstants;

/**
 * Intent actions of the app's screens.
 */
public final class IntentActions {
    private IntentActions() {
    }

    /**
     * The in-app browser.
     */
    public static String getBrowseAction() {
        return BaseConstants.getBrowserMainAction();
    }
}
