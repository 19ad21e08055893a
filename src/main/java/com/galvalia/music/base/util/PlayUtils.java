package com.galvalia.music.base.util;

import android.content.Context;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.player.queue.PlayQueueManager;
import com.torlabex.download.engine.player.queue.QueueSource;

/**
 * Starts a song with the queue that the source fills.
 */
public final class PlayUtils {
    private PlayUtils() {
    }

    public static void playWithSource(Context context, MusicItemInfo item, QueueSource source) {
        PlayQueueManager.getInstance().playQueue(item, source);
        MediaPlayer.getInstance().playAt(item, 0);
    }
}
