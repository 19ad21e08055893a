/*
 * Supplies the weekly artist chart: its localized title and the path segment "artist". Everything
 * else comes from AbsArtistChartEntity.
 */
package com.galvalia.music.charts.entity;

import com.torlabex.whatsapp.sticker.base.Framework;

import chartsres.R;

/**
 * Weekly artist chart, "charts/artist/<region>/artist.json".
 */
class ArtistWeeklyChartEntity extends AbsArtistChartEntity {
    @Override
    public String getTitle() {
        return Framework.getContext().getString(R.string.l_top_artists);
    }

    @Override
    protected String getPathSegment() {
        return "artist";
    }
}
