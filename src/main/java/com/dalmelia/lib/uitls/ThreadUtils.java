package com.dalmelia.lib.uitls;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's threads: a background pool for work, a second pool for loads a screen waits on (the
 * "ui" flag of execute/submit), a pool that hands results to callbacks, and the main-thread
 * handler. The executor and main-thread helpers of the other packages extend this class.
 */
public class ThreadUtils {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService sWorkExecutor = Executors.newCachedThreadPool(new NamedThreadFactory("work"));
    private static final ExecutorService sUiWorkExecutor = Executors.newCachedThreadPool(new NamedThreadFactory("ui-work"));

    /**
     * Runs result callbacks off the main thread.
     */
    public static final Executor THREAD_POOL_EXECUTOR_CALLBACK = Executors.newCachedThreadPool(new NamedThreadFactory("callback"));

    protected ThreadUtils() {
    }

    public static void execute(Runnable runnable) {
        sWorkExecutor.execute(runnable);
    }

    /**
     * With forUi set the task runs in the pool of loads that a screen waits on, so it is not
     * queued behind long background jobs.
     */
    public static void execute(Runnable runnable, boolean forUi) {
        (forUi ? sUiWorkExecutor : sWorkExecutor).execute(runnable);
    }

    public static void executeAsync(Runnable runnable, boolean forUi) {
        execute(runnable, forUi);
    }

    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }

    public static Future<?> submit(Runnable runnable) {
        return sWorkExecutor.submit(runnable);
    }

    public static Future<?> submit(Runnable runnable, boolean forUi) {
        return (forUi ? sUiWorkExecutor : sWorkExecutor).submit(runnable);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        sMainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Always posts, so the runnable runs after the current main-thread message.
     */
    public static void post(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        sMainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * True when a service of this app with the given class name is running.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    private static class NamedThreadFactory implements ThreadFactory {
        private final String name;
        private final AtomicInteger count = new AtomicInteger();

        NamedThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
