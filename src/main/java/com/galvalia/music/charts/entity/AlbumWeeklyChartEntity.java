/*
 * Album chart definition: a localized title, "album" as both the chart kind and the path segment,
 * and Gson type tokens so both chart data and summary items are parsed as TAlbumChartInfo.
 */
package com.galvalia.music.charts.entity;

import com.galvalia.music.charts.model.ChartsDataInfo;
import com.galvalia.music.charts.model.ChartsSummaryItem;
import com.galvalia.music.charts.model.TAlbumChartInfo;
import com.google.gson.reflect.TypeToken;
import com.torlabex.whatsapp.sticker.base.Framework;

import java.lang.reflect.Type;

import chartsres.R;

class AlbumWeeklyChartEntity extends ChartEntity {
    @Override
    public String getTitle() {
        return Framework.getContext().getString(R.string.l_top_albums);
    }

    @Override
    protected String getChartKind() {
        return "album";
    }

    @Override
    protected String getPathSegment() {
        return "album";
    }

    @Override
    protected Type getDataTypeToken() {
        // The generic type is captured through an anonymous TypeToken so Gson creates
        // TAlbumChartInfo items instead of plain maps.
        return new TypeToken<ChartsDataInfo<TAlbumChartInfo>>() {
        }.getType();
    }

    @Override
    protected Type getSummaryTypeToken() {
        return new TypeToken<ChartsSummaryItem<TAlbumChartInfo>>() {
        }.getType();
    }
}
