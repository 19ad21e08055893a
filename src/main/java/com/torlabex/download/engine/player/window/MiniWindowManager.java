package com.torlabex.download.engine.player.window;

/**
 * The small player window over other apps, a narrower floating window.
 */
public class MiniWindowManager extends FloatWindowManager {
    private static MiniWindowManager sInstance;

    public static synchronized MiniWindowManager getInstance() {
        if (sInstance == null) {
            sInstance = new MiniWindowManager();
        }
        return sInstance;
    }

    @Override
    protected float widthFraction() {
        return 0.4f;
    }

    public void close() {
        hide();
    }
}
