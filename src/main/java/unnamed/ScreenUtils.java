package unnamed;

/**
 * Screen and window helpers; see com.dalmelia.lib.uitls.ScreenUtils.
 */
public class ScreenUtils extends com.dalmelia.lib.uitls.ScreenUtils {
    protected ScreenUtils() {
    }
}
