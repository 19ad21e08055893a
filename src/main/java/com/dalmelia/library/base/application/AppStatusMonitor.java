/*
 * Tracks whether any activity of the app is started by counting start and stop callbacks, once
 * attach has registered the shared instance with the Application. Going from zero to one notifies
 * the foreground callbacks, and dropping back to zero notifies the background ones. Only these two
 * edges notify, so moving between activities stays silent. Listeners live in a copy-on-write list,
 * so they may register or unregister while a notification runs.
 */
package com.dalmelia.library.base.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the app is in the foreground: some activity of it started and not stopped. Listeners
 * hear each change with the name of the activity that caused it.
 */
public class AppStatusMonitor implements Application.ActivityLifecycleCallbacks {
    public interface AppStatusListener {
        default void onForeground(String activityName) {
        }

        default void onBackground(String activityName) {
        }

        default void onAppForeground(String activityName) {
        }

        default void onAppBackground(String activityName) {
        }
    }

    private static final AppStatusMonitor sInstance = new AppStatusMonitor();
    private final List<AppStatusListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Activities started and not yet stopped. A stop that finds the count already at zero is
     * ignored, so the count never goes negative.
     */
    private int mStarted;
    private boolean mForeground;

    public static AppStatusMonitor getInstance() {
        return sInstance;
    }

    public void attach(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void registerAppStatusListener(AppStatusListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterAppStatusListener(AppStatusListener listener) {
        mListeners.remove(listener);
    }

    public boolean isAppForeground() {
        return mForeground;
    }

    /**
     * Sets the flag without notifying anyone. The counter is untouched, so the next zero edge
     * still decides the state again.
     */
    public void setIsForeground(boolean foreground) {
        mForeground = foreground;
    }

    private void notify(boolean foreground, String activityName) {
        mForeground = foreground;
        for (AppStatusListener listener : mListeners) {
            if (foreground) {
                listener.onForeground(activityName);
                // Each listener gets both callbacks for a direction, in this order, with the same
                // activity name.
                listener.onAppForeground(activityName);
            } else {
                listener.onBackground(activityName);
                listener.onAppBackground(activityName);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the start that moves the count from 0
        // to 1 notifies.
        if (mStarted++ == 0) {
            notify(true, activity.getClass().getName());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStarted > 0 && --mStarted == 0) {
            notify(false, activity.getClass().getName());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
