/*
 * Music video chart definition: a localized title, "music_videos" as both kind and path segment,
 * and Gson type tokens so both chart data and summary items are parsed as TTrackChartInfo.
 */
package com.galvalia.music.charts.entity;

import com.galvalia.music.charts.model.ChartsDataInfo;
import com.galvalia.music.charts.model.ChartsSummaryItem;
import com.galvalia.music.charts.model.TTrackChartInfo;
import com.google.gson.reflect.TypeToken;
import com.torlabex.whatsapp.sticker.base.Framework;

import java.lang.reflect.Type;

import chartsres.R;

class MusicVideoChartEntity extends ChartEntity {
    @Override
    public String getTitle() {
        return Framework.getContext().getString(R.string.l_top_music_videos);
    }

    @Override
    protected String getChartKind() {
        return "music_videos";
    }

    @Override
    protected String getPathSegment() {
        return "music_videos";
    }

    @Override
    protected Type getDataTypeToken() {
        // Both tokens use TTrackChartInfo, so the data and the summary share one item model.
        return new TypeToken<ChartsDataInfo<TTrackChartInfo>>() {
        }.getType();
    }

    @Override
    protected Type getSummaryTypeToken() {
        return new TypeToken<ChartsSummaryItem<TTrackChartInfo>>() {
        }.getType();
    }
}
