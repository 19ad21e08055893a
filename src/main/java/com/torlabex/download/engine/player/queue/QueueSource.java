package com.torlabex.download.engine.player.queue;

import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.List;

/**
 * Where a play queue comes from: it loads the queue's items (again for the next batch) and,
 * where it supports a mix, the items that follow them. Sources are equal when they give the same
 * queue.
 */
public interface QueueSource {
    String getName();

    /**
     * A queue of one item, e.g. a single video.
     */
    boolean isSingle();

    List<MusicItemInfo> loadPlayQueue();

    List<MusicItemInfo> loadMixQueue();

    boolean supportMixMusic();

    String getUniqueId();
}
