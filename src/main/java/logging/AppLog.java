package logging;

/** The logger under this name: {@link Logger}, with key/value messages. */
public class AppLog extends Logger {
    protected AppLog() {
    }

    public static void info(String msg, Object... args) {
        com.dalmelia.lib.logger.SLogger.du(msg, args);
    }

    public static void exception(String msg, Throwable tr) {
        error(msg, tr);
    }
}
