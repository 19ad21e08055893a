package unnamed;

/**
 * The background executor; the pools are ThreadUtils'.
 */
public class TaskExecutor extends com.dalmelia.lib.uitls.ThreadUtils {
    protected TaskExecutor() {
    }
}
