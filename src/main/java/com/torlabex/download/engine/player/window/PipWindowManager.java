package com.torlabex.download.engine.player.window;

/**
 * The picture-in-picture window over other apps, used where the system's picture-in-picture is
 * not available.
 */
public class PipWindowManager extends FloatWindowManager {
    private static PipWindowManager sInstance;

    public static synchronized PipWindowManager getInstance() {
        if (sInstance == null) {
            sInstance = new PipWindowManager();
        }
        return sInstance;
    }
}
