package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities in the order they were last resumed, so the top one can be
 * found. The Application attaches it when it is created.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityTracker instance = new ActivityTracker();

    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    protected ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return instance;
    }

    /**
     * Starts tracking the activities of a newly created application; none are live yet.
     */
    public void attach(Application application) {
        synchronized (mActivities) {
            mActivities.clear();
        }
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The most recently created or resumed activity that is not destroyed, or null.
     */
    public Activity getTopActivity() {
        synchronized (mActivities) {
            for (int i = mActivities.size() - 1; i >= 0; i--) {
                Activity activity = mActivities.get(i).get();
                if (activity != null) {
                    return activity;
                }
                mActivities.remove(i);
            }
        }
        return null;
    }

    /**
     * Whether an activity of the class is live.
     */
    public boolean isOpen(Class<? extends Activity> cls) {
        synchronized (mActivities) {
            for (WeakReference<Activity> ref : mActivities) {
                Activity activity = ref.get();
                if (activity != null && cls.isInstance(activity)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void moveToTop(Activity activity) {
        synchronized (mActivities) {
            remove(activity);
            mActivities.add(new WeakReference<>(activity));
        }
    }

    private void remove(Activity activity) {
        synchronized (mActivities) {
            for (int i = mActivities.size() - 1; i >= 0; i--) {
                Activity a = mActivities.get(i).get();
                if (a == null || a == activity) {
                    mActivities.remove(i);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        remove(activity);
    }

    /**
     * Static access to the tracker's top activity.
     */
    public static final class Holder {
        private Holder() {
        }

        public static Activity getTop() {
            return instance.getTopActivity();
        }
    }
}
