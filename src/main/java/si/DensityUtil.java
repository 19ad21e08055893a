package si;

/**
 * dp conversion; see com.dalmelia.lib.uitls.ScreenUtils.
 */
public class DensityUtil extends com.dalmelia.lib.uitls.ScreenUtils {
    protected DensityUtil() {
    }
}
