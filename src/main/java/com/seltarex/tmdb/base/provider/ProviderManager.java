package com.seltarex.tmdb.base.provider;

import android.util.SparseArray;

/**
 * The media sources that are set up, by source id.
 */
public final class ProviderManager {
    private static final SparseArray<MediaProvider> sProviders = new SparseArray<>();

    private ProviderManager() {
    }

    public static synchronized void register(int sourceId, MediaProvider provider) {
        sProviders.put(sourceId, provider);
    }

    public static synchronized void unregister(int sourceId) {
        sProviders.remove(sourceId);
    }

    /**
     * Null for a source that is not set up.
     */
    public static synchronized MediaProvider getProvider(int sourceId) {
        return sProviders.get(sourceId);
    }
}
