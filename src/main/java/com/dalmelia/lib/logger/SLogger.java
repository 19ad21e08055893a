package com.dalmelia.lib.logger;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's logger, on android.util.Log under one tag. The "u" forms (du, wu, eu) log a message
 * with key/value pairs, e.g. du("enter", "url", url) logs "enter {url=...}"; a Throwable among the
 * arguments is logged as the cause. seu logs the same message at most once per interval.
 */
public class SLogger {
    public static final String TAG = "SLogger";

    private static final Map<String, Long> sLastLogTimes = new ConcurrentHashMap<>();

    protected SLogger() {
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String msg, Throwable tr) {
        Log.w(TAG, String.valueOf(msg), tr);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, format(msg, args), findThrowable(args));
    }

    public static void du(String msg, Object... args) {
        Log.d(TAG, format(msg, args), findThrowable(args));
    }

    public static void wu(String msg, Object... args) {
        Log.w(TAG, format(msg, args), findThrowable(args));
    }

    public static void eu(String msg, Object... args) {
        Log.e(TAG, format(msg, args), findThrowable(args));
    }

    /**
     * Logs like eu, but a message logged less than intervalMillis ago is skipped.
     */
    public static void seu(int intervalMillis, String msg, Object... args) {
        long now = System.currentTimeMillis();
        Long last = sLastLogTimes.get(String.valueOf(msg));
        if (last != null && now - last < intervalMillis) {
            return;
        }
        sLastLogTimes.put(String.valueOf(msg), now);
        eu(msg, args);
    }

    /**
     * Joins the non-Throwable arguments as key=value pairs; an odd last one stands alone.
     */
    static String format(String msg, Object... args) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        if (args == null || args.length == 0) {
            return sb.toString();
        }
        StringBuilder pairs = new StringBuilder();
        Object key = null;
        boolean hasKey = false;
        for (Object arg : args) {
            if (arg instanceof Throwable) {
                continue;
            }
            if (!hasKey) {
                key = arg;
                hasKey = true;
            } else {
                if (pairs.length() > 0) {
                    pairs.append(", ");
                }
                pairs.append(key).append('=').append(arg);
                hasKey = false;
            }
        }
        if (hasKey) {
            if (pairs.length() > 0) {
                pairs.append(", ");
            }
            pairs.append(key);
        }
        if (pairs.length() > 0) {
            sb.append(" {").append(pairs).append('}');
        }
        return sb.toString();
    }

    private static Throwable findThrowable(Object... args) {
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Throwable) {
                    return (Throwable) arg;
                }
            }
        }
        return null;
    }
}
