package log;

/**
 * The logger; see logging.Logger.
 */
public class Logger extends logging.Logger {
    protected Logger() {
    }
}
