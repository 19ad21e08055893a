package util;

/**
 * The background executor; the pools are com.dalmelia.lib.uitls.ThreadUtils'.
 */
public class BackgroundExecutor extends com.dalmelia.lib.uitls.ThreadUtils {
    protected BackgroundExecutor() {
    }

    /**
     * Wraps a task that is posted for later; it runs the task on the thread that runs it.
     */
    public static class DelayedTask implements Runnable {
        private final Runnable task;

        public DelayedTask(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.run();
        }
    }
}
