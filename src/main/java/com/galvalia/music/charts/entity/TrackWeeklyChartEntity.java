/*
 * Describes the song chart, "charts/track/<region>/track.json", and the Gson types its chart and
 * summary items parse into.
 */
package com.galvalia.music.charts.entity;

import com.galvalia.music.charts.model.ChartsDataInfo;
import com.galvalia.music.charts.model.ChartsSummaryItem;
import com.galvalia.music.charts.model.TTrackChartInfo;
import com.google.gson.reflect.TypeToken;
import com.torlabex.whatsapp.sticker.base.Framework;

import java.lang.reflect.Type;

import chartsres.R;

/**
 * Song chart: kind and path segment are both "track".
 */
class TrackWeeklyChartEntity extends ChartEntity {
    @Override
    public String getTitle() {
        return Framework.getContext().getString(R.string.l_top_songs);
    }

    @Override
    protected String getChartKind() {
        return "track";
    }

    @Override
    protected String getPathSegment() {
        return "track";
    }

    @Override
    protected Type getDataTypeToken() {
        // The anonymous subclass keeps the full generic type, so loadData gets TTrackChartInfo
        // items and not untyped maps.
        return new TypeToken<ChartsDataInfo<TTrackChartInfo>>() {
        }.getType();
    }

    @Override
    protected Type getSummaryTypeToken() {
        // forType falls back to this class, so loadSummary parses both "track" items and items of
        // any unknown chart type with this token.
        return new TypeToken<ChartsSummaryItem<TTrackChartInfo>>() {
        }.getType();
    }
}
