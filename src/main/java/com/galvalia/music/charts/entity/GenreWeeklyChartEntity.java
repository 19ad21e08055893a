/*
 * Genre chart definition: a localized title, "genre" as kind and path segment, and data items
 * parsed as TTrackChartInfo while summary items parse as TGenreCategory. Its chart URL is keyed by
 * a genre id taken from the chart source bundle rather than by the requested region.
 */
package com.galvalia.music.charts.entity;

import android.os.Bundle;

import com.galvalia.music.charts.model.ChartsDataInfo;
import com.galvalia.music.charts.model.ChartsSummaryItem;
import com.galvalia.music.charts.model.TGenreCategory;
import com.galvalia.music.charts.model.TTrackChartInfo;
import com.google.gson.reflect.TypeToken;
import com.torlabex.whatsapp.sticker.base.Framework;

import java.lang.reflect.Type;

import chartsres.R;
import region.RegionConfig;

class GenreWeeklyChartEntity extends ChartEntity {
    @Override
    public String getTitle() {
        return Framework.getContext().getString(R.string.l_top_genre_list_txt);
    }

    @Override
    protected String getChartKind() {
        return "genre";
    }

    @Override
    protected String getPathSegment() {
        return "genre";
    }

    @Override
    protected Type getDataTypeToken() {
        return new TypeToken<ChartsDataInfo<TTrackChartInfo>>() {
        }.getType();
    }

    @Override
    protected Type getSummaryTypeToken() {
        // Summary entries are genre categories, unlike the track items used for the chart data.
        return new TypeToken<ChartsSummaryItem<TGenreCategory>>() {
        }.getType();
    }

    @Override
    protected String buildChartUrl(String region, Bundle chartSource) {
        // If the bundle has no "genreId", getString returns null and the path segment becomes
        // "null".
        String genreId = chartSource.getString("genreId");
        // The region argument is not used; with a default region of "US" and genre "14" this gives
        // "charts/genre/us/14.json".
        return String.format("charts/%s/%s/%s.json", getChartKind(), RegionConfig.DEFAULT_REGION.toLowerCase(), genreId);
    }
}
