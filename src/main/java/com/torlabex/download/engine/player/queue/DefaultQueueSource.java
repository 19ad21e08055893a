/*
 * Serves a list fixed at construction as the play queue, with no mix and a random id for each
 * instance.
 */
package com.torlabex.download.engine.player.queue;

import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A queue of a fixed list of items, e.g. the items the user added or a playlist's videos.
 */
public class DefaultQueueSource implements QueueSource {
    private final List<MusicItemInfo> items;
    /**
     * Random for each instance, so two sources over the same items still have different ids.
     */
    private final String uniqueId = UUID.randomUUID().toString();
    public String name = "";

    public DefaultQueueSource(List items) {
        // Copies the list, so later changes by the caller do not alter the queue.
        this.items = new ArrayList<>(items);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isSingle() {
        // True only for exactly one item; an empty queue is not single.
        return items.size() == 1;
    }

    @Override
    public List<MusicItemInfo> loadPlayQueue() {
        // Each call returns a fresh copy that callers may change freely.
        return new ArrayList<>(items);
    }

    @Override
    public List<MusicItemInfo> loadMixQueue() {
        return new ArrayList<>();
    }

    @Override
    public boolean supportMixMusic() {
        return false;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }
}
