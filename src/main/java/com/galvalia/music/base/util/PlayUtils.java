package com.galvalia.music.base.util;

import android.content.Context;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.player.queue.PlayQueueManager;
import com.torlabex.download.engine.player.queue.QueueSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    /** Plays a shuffled copy of the songs as the queue, from its first song. */
    public static void shufflePlay(Context context, String name, List<MusicItemInfo> songs) {
        List<MusicItemInfo> items = new ArrayList<>(songs);
        Collections.shuffle(items);
        MusicItemInfo first = items.get(0);
        PlayQueueManager.getInstance().setQueue(PlayQueueManager.getQueueType(first), items, first);
        MediaPlayer.getInstance().playAt(first, 0);
    }
}
