/*
 * Gives several short static names for the same few SLogger levels: log and debug go to d, i and
 * info to i, warn to w, e and error to e, and the varargs forms to eu. The protected constructor
 * lets subclasses such as AppLog and AppLogger reuse these statics under their own names.
 */
package logging;

import com.dalmelia.lib.logger.SLogger;

/**
 * The short logger names; each one hands on to SLogger. event and logInfo log at info level.
 */
public class Logger {
    protected Logger() {
    }

    public static void log(String msg) {
        SLogger.d(msg);
    }

    public static void debug(String msg) {
        SLogger.d(msg);
    }

    public static void i(String msg) {
        SLogger.i(msg);
    }

    public static void info(String msg) {
        SLogger.i(msg);
    }

    public static void event(String msg) {
        SLogger.i(msg);
    }

    public static void logInfo(String msg) {
        SLogger.i(msg);
    }

    public static void warn(String msg) {
        SLogger.w(msg);
    }

    public static void e(String msg) {
        SLogger.e(msg);
    }

    public static void error(String msg) {
        SLogger.e(msg);
    }

    public static void error(String msg, Throwable tr) {
        SLogger.e(msg, tr);
    }

    /**
     * With a Throwable as the second argument, Java picks error(String, Throwable) before this
     * varargs form, so the throwable reaches SLogger.e rather than eu.
     */
    public static void error(String msg, Object... args) {
        SLogger.eu(msg, args);
    }

    public static void logError(String msg, Object... args) {
        SLogger.eu(msg, args);
    }
}
