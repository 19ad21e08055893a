package common;

/**
 * App-wide helpers; see com.dalmelia.lib.uitls.AppUtils.
 */
public class AppUtils extends com.dalmelia.lib.uitls.AppUtils {
    protected AppUtils() {
    }
}
