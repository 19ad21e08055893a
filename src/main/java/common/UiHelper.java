package common;

/**
 * Screen helpers and posting to the main thread; see com.dalmelia.lib.uitls.UiUtils.
 */
public class UiHelper extends com.dalmelia.lib.uitls.UiUtils {
    protected UiHelper() {
    }
}
