package utils;

/**
 * Shows dialogs safely; see com.dalmelia.lib.uitls.DialogUtils.
 */
public class DialogUtils extends com.dalmelia.lib.uitls.DialogUtils {
    protected DialogUtils() {
    }
}
