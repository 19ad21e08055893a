package unnamed;

import android.content.Context;

/**
 * Runs a Runnable, at most once a delay, after the changes a filter names: the registry of
 * si.ReceiverManager.
 */
public class MediaChangeObserver extends si.ReceiverManager {
    private static final MediaChangeObserver INSTANCE = new MediaChangeObserver();

    public static MediaChangeObserver getInstance() {
        return INSTANCE;
    }

    public void register(Context context, Runnable task, long delay, MediaChangeFilter filter) {
        register(context, task, delay, (Object[]) filter.uris);
    }
}
