package unnamed;

/**
 * App-wide helpers under the name the GIF views use; see com.dalmelia.lib.uitls.AppUtils.
 */
public class AppHelper extends com.dalmelia.lib.uitls.AppUtils {
    protected AppHelper() {
    }
}
