package unnamed;

/**
 * dp conversion; see com.dalmelia.lib.uitls.ScreenUtils.
 */
public class DisplayUtils extends com.dalmelia.lib.uitls.ScreenUtils {
    protected DisplayUtils() {
    }
}
