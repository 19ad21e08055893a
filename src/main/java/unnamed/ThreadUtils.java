package unnamed;

/**
 * Thread helpers; see com.dalmelia.lib.uitls.ThreadUtils.
 */
public class ThreadUtils extends com.dalmelia.lib.uitls.ThreadUtils {
    protected ThreadUtils() {
    }
}
