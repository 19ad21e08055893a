package unnamed;

/**
 * App-wide helpers; see com.dalmelia.lib.uitls.AppUtils.
 */
public class AppUtil extends com.dalmelia.lib.uitls.AppUtils {
    protected AppUtil() {
    }
}
