/*
 * Watches content URIs for a callback and merges bursts of changes: each change restarts a delay
 * on the main-thread handler, so the callback runs once after the changes stop for that long.
 * Observers are kept per callback, and registering the same callback again replaces its earlier
 * observer.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tells a callback when the content at any of its addresses changes; changes within the delay
 * (ms) of each other are told once.
 */
public final class ContentObserverManager {
    public interface Callback {
        void onContentChanged();
    }

    private static final ContentObserverManager sInstance = new ContentObserverManager();

    private final Map<Callback, ContentObserver> observers = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ContentObserverManager getInstance() {
        return sInstance;
    }

    public void register(Context context, Callback callback, long delayMs, Uri[] uris) {
        // Dropping any earlier observer first keeps a callback from being watched twice.
        unregister(context, callback);
        Runnable notify = callback::onContentChanged;
        ContentObserver observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                // Removing the pending run before reposting it merges the changes: with a 500 ms
                // delay, changes at 0, 200 and 400 ms give one callback at about 900 ms.
                handler.removeCallbacks(notify);
                handler.postDelayed(notify, delayMs);
            }
        };
        observers.put(callback, observer);
        for (Uri uri : uris) {
            // The true flag also reports changes under each URI. The same observer is registered
            // on every URI, so the single unregister call removes it from all of them.
            context.getContentResolver().registerContentObserver(uri, true, observer);
        }
    }

    public void unregister(Context context, Callback callback) {
        ContentObserver observer = observers.remove(callback);
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
    }
}
