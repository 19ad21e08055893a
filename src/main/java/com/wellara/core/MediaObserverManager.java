package com.wellara.core;

import android.net.Uri;

/**
 * Runs a Runnable after changes of the watched addresses: the registry of si.ReceiverManager.
 */
public class MediaObserverManager extends si.ReceiverManager {
    private static final MediaObserverManager INSTANCE = new MediaObserverManager();

    public static MediaObserverManager getInstance() {
        return INSTANCE;
    }

    public void registerObserver(Object owner, Runnable observer, long delay, Uri[] uris) {
        register(owner, observer, delay, (Object[]) uris);
    }

    public void unregisterObserver(Object owner, Runnable observer) {
        unregister(owner, observer);
    }
}
