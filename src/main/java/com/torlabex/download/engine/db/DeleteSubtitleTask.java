package com.torlabex.download.engine.db;

import android.content.Context;

/**
 * Deletes a subtitle row and its file off the main thread.
 */
class DeleteSubtitleTask implements Runnable {
    private final SubtitleInfo subtitle;
    private final Context context;

    DeleteSubtitleTask(SubtitleInfo subtitle, Context context) {
        this.subtitle = subtitle;
        this.context = context;
    }

    @Override
    public void run() {
        SubtitleDBHelper.deleteSubtitle(subtitle, context);
    }
}
