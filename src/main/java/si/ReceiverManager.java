package si;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dalmelia.lib.uitls.AppHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import broadcast.BroadcastSender;

/**
 * Runs a Runnable on the main thread when something it watches changes. The keys given to
 * register say what is watched:
 * <ul>
 * <li>a String is a local broadcast action (sent through BroadcastSender or LocalBroadcastManager);</li>
 * <li>a Uri is a content URI, with its descendants (ContentResolver.notifyChange);</li>
 * <li>a Number is a period in milliseconds: the Runnable runs on that period, the first time after
 * delay.</li>
 * </ul>
 * A key of any other type is an option that names no change, and is ignored. When no key names a
 * change, the Runnable runs every delay milliseconds (none when delay is 0).
 * Changes that arrive while a run is waiting are merged: the Runnable runs once, delay after the
 * first of them. Registrations are keyed by the Runnable: registering it again replaces the earlier
 * registration, and unregister needs the same instance. The owner is not kept; receivers and
 * observers use the application context.
 */
public class ReceiverManager {
    private static final ReceiverManager sInstance = new ReceiverManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<Runnable, Registration> mRegistrations = new HashMap<>();

    protected ReceiverManager() {
    }

    public static ReceiverManager getInstance() {
        return sInstance;
    }

    /**
     * Runs task after each of the broadcast actions, with no delay.
     */
    public void register(Object owner, Runnable task, String... actions) {
        register(owner, task, 0L, (Object[]) actions);
    }

    public void register(Object owner, Runnable task, long delay, Object... keys) {
        if (task == null) {
            return;
        }
        Registration registration = new Registration(task, Math.max(0L, delay));
        long period = 0L;
        boolean watchesChanges = false;
        IntentFilter filter = new IntentFilter();
        if (keys != null) {
            for (Object key : keys) {
                if (key instanceof String) {
                    filter.addAction((String) key);
                    watchesChanges = true;
                } else if (key instanceof Uri) {
                    registration.uris.add((Uri) key);
                    watchesChanges = true;
                } else if (key instanceof Number) {
                    period = ((Number) key).longValue();
                }
            }
        }
        if (period <= 0L && !watchesChanges) {
            period = registration.delay;
        }

        synchronized (mRegistrations) {
            Registration old = mRegistrations.remove(task);
            if (old != null) {
                old.release();
            }
            mRegistrations.put(task, registration);
        }
        registration.start(filter, period);
    }

    public void unregister(Object owner, Runnable task) {
        Registration registration;
        synchronized (mRegistrations) {
            registration = mRegistrations.remove(task);
        }
        if (registration != null) {
            registration.release();
        }
    }

    private static Context getContext() {
        return AppHolder.getContext();
    }

    private final class Registration {
        final Runnable task;
        final long delay;
        final List<Uri> uris = new ArrayList<>();
        BroadcastReceiver receiver;
        ContentObserver observer;
        boolean pending;
        boolean released;

        private final Runnable fire = new Runnable() {
            @Override
            public void run() {
                synchronized (Registration.this) {
                    pending = false;
                }
                if (!released) {
                    task.run();
                }
            }
        };

        private long period;

        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                task.run();
                if (!released) {
                    mHandler.postDelayed(this, period);
                }
            }
        };

        Registration(Runnable task, long delay) {
            this.task = task;
            this.delay = delay;
        }

        void start(IntentFilter filter, long period) {
            if (filter.countActions() > 0) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        onChange();
                    }
                };
                BroadcastSender.getInstance(getContext()).registerReceiver(receiver, filter);
            }
            if (!uris.isEmpty()) {
                observer = new ContentObserver(mHandler) {
                    @Override
                    public void onChange(boolean selfChange) {
                        Registration.this.onChange();
                    }
                };
                for (Uri uri : uris) {
                    getContext().getContentResolver().registerContentObserver(uri, true, observer);
                }
            }
            if (period > 0L) {
                this.period = period;
                mHandler.postDelayed(tick, delay);
            }
        }

        void onChange() {
            synchronized (this) {
                if (pending || released) {
                    return;
                }
                pending = true;
            }
            mHandler.postDelayed(fire, delay);
        }

        void release() {
            released = true;
            mHandler.removeCallbacks(fire);
            mHandler.removeCallbacks(tick);
            if (receiver != null) {
                BroadcastSender.getInstance(getContext()).unregisterReceiver(receiver);
                receiver = null;
            }
            if (observer != null) {
                getContext().getContentResolver().unregisterContentObserver(observer);
                observer = null;
            }
        }
    }
}
