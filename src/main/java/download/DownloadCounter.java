package download;

import android.content.Context;

import engine.DownloadEngine;

/** The number of downloads running now. */
public final class DownloadCounter {
    private DownloadCounter() {
    }

    public static int getDownloadingCount(Context context) {
        return DownloadEngine.getInstance().getDownloadingCount();
    }
}
