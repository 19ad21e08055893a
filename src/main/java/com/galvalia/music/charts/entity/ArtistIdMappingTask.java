package com.galvalia.music.charts.entity;

import java.util.List;

/**
 * Saves the Apple Music ids of a loaded artist chart; see AbsArtistChartEntity.mapArtistIds.
 */
class ArtistIdMappingTask implements Runnable {
    private final List items;

    ArtistIdMappingTask(List items) {
        this.items = items;
    }

    @Override
    public void run() {
        AbsArtistChartEntity.mapArtistIds(items);
    }
}
