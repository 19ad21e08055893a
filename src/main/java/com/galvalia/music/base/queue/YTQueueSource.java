/*
 * Wraps one item as a single-entry queue. isSingle is true, mixing is off and the mix queue is
 * empty. Each instance carries its own random id.
 */
package com.galvalia.music.base.queue;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.queue.QueueSource;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The queue of a single YouTube video that was played on its own.
 */
public class YTQueueSource implements QueueSource {
    private final MusicItemInfo item;
    /**
     * Drawn once per instance, so two sources for the same item still get different ids.
     */
    private final String uniqueId = UUID.randomUUID().toString();

    public YTQueueSource(MusicItemInfo item) {
        this.item = item;
    }

    @Override
    public String getName() {
        return item.getTrack();
    }

    @Override
    public boolean isSingle() {
        return true;
    }

    @Override
    public List<MusicItemInfo> loadPlayQueue() {
        List<MusicItemInfo> items = new ArrayList<>();
        // A new list on every call, holding the same item object each time.
        items.add(item);
        return items;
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
