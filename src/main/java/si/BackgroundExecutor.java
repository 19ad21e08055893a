package si;

/**
 * The background executor; the pools are com.dalmelia.lib.uitls.ThreadUtils'.
 */
public class BackgroundExecutor extends com.dalmelia.lib.uitls.ThreadUtils {
    protected BackgroundExecutor() {
    }
}
