package unnamed;

/**
 * Posts to the main thread; see com.dalmelia.lib.uitls.ThreadUtils.
 */
public class UiThreadExecutor extends com.dalmelia.lib.uitls.ThreadUtils {
    protected UiThreadExecutor() {
    }
}
