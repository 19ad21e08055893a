package com.torlabex.download.engine.db;

import android.content.Context;

/**
 * Deletes a subtitle row by id off the main thread.
 */
class ScanFolderTask implements Runnable {
    private final int subtitleId;
    private final Context context;

    ScanFolderTask(int subtitleId, Context context) {
        this.subtitleId = subtitleId;
        this.context = context;
    }

    @Override
    public void run() {
        SubtitleDBHelper.deleteById(subtitleId, context);
    }
}
