package com.torlabex.download.engine.util;

/**
 * Whether the item's state changed by the player itself (a finished item moving on) rather than
 * by the user.
 */
public class PlayStateManager {
    private static final PlayStateManager sInstance = new PlayStateManager();
    private volatile boolean mActive;

    public static PlayStateManager getInstance() {
        return sInstance;
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    public boolean isActive() {
        return mActive;
    }
}
