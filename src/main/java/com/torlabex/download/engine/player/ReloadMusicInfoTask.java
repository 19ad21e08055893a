package com.torlabex.download.engine.player;

import android.content.Context;

/**
 * Reloads the current item from the library after its row changed.
 */
class ReloadMusicInfoTask implements Runnable {
    private final MediaPlayer.MediaInfoReceiver receiver;
    private final Context context;

    ReloadMusicInfoTask(MediaPlayer.MediaInfoReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        MediaPlayer.MediaInfoReceiver.reloadMusicInfo(receiver, context);
    }
}
