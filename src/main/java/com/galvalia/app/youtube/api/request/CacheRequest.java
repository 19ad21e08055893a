package com.galvalia.app.youtube.api.request;

/**
 * How a response is cached: under key, in group, for duration seconds (a day unless given). A
 * cached answer ends the request unless refreshAfterCache is set.
 */
public class CacheRequest {
    private static final int DEFAULT_DURATION = 24 * 3600;

    private final String mKey;
    private final int mDuration;
    private String mGroup = "api";
    private boolean mRefreshAfterCache;

    public CacheRequest(String key) {
        this(key, DEFAULT_DURATION);
    }

    public CacheRequest(String key, int duration) {
        mKey = key;
        mDuration = duration;
    }

    public String getKey() {
        return mKey;
    }

    public String getGroup() {
        return mGroup;
    }

    public int getDuration() {
        return mDuration;
    }

    public boolean isRefreshAfterCache() {
        return mRefreshAfterCache;
    }
}
