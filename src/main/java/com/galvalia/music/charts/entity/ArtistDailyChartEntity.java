/*
 * Supplies the daily artist chart: its localized title and the path segment "artist_daily".
 * Loading and parsing come from AbsArtistChartEntity.
 */
package com.galvalia.music.charts.entity;

import com.torlabex.whatsapp.sticker.base.Framework;

import chartsres.R;

/**
 * Daily artist chart, "charts/artist/<region>/artist_daily.json".
 */
class ArtistDailyChartEntity extends AbsArtistChartEntity {
    @Override
    public String getTitle() {
        return Framework.getContext().getString(R.string.l_top_daily_artists);
    }

    @Override
    protected String getPathSegment() {
        return "artist_daily";
    }
}
