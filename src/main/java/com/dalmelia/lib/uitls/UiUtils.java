package com.dalmelia.lib.uitls;

/**
 * Screen helpers (ScreenUtils) plus posting to the main thread (ThreadUtils).
 */
public class UiUtils extends ScreenUtils {
    protected UiUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }
}
