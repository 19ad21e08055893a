package logging;

/** The logger under this name: {@link Logger}. */
public class AppLogger extends Logger {
    protected AppLogger() {
    }
}
