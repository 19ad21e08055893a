/*
 * Base for artist charts: supplies the "artist" kind and Gson type tokens for ChartsDataInfo and
 * ChartsSummaryItem of TArtistChartInfo. After data loads, a non-empty item list is handed to a
 * background ArtistIdMappingTask. mapArtistIds stores an Apple-to-Spotify artist id mapping for
 * each entry that carries both ids.
 */
package com.galvalia.music.charts.entity;

import android.text.TextUtils;

import com.galvalia.music.charts.model.ChartsDataInfo;
import com.galvalia.music.charts.model.ChartsSummaryItem;
import com.galvalia.music.charts.model.TArtistChartInfo;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.reflect.TypeToken;
import com.dalmelia.lib.uitls.TaskExecutor;

import java.lang.reflect.Type;
import java.util.List;

import artist.ArtistIdMapper;

abstract class AbsArtistChartEntity extends ChartEntity {
    /**
     * Entries without a Spotify or an Apple artist id are skipped.
     */
    public static void mapArtistIds(List items) {
        // The cast assumes every item is a TArtistChartInfo; any other element type throws
        // ClassCastException.
        for (TArtistChartInfo ai : (List<TArtistChartInfo>) items) {
            if (!TextUtils.isEmpty(ai.spotifyArtistId) && !TextUtils.isEmpty(ai.appleArtistId)) {
                // The Apple id is passed first and the Spotify id second.
                ArtistIdMapper.saveMapping(ai.appleArtistId, ai.spotifyArtistId);
            }
        }
    }

    @Override
    protected String getChartKind() {
        return "artist";
    }

    @Override
    protected Type getDataTypeToken() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse the
        // items as TArtistChartInfo.
        return new TypeToken<ChartsDataInfo<TArtistChartInfo>>() {
        }.getType();
    }

    @Override
    protected Type getSummaryTypeToken() {
        return new TypeToken<ChartsSummaryItem<TArtistChartInfo>>() {
        }.getType();
    }

    @Override
    protected void onDataLoaded(ChartsDataInfo chartsDataInfo) {
        final List artistChartInfos = chartsDataInfo.items;
        // Null or empty item lists start no mapping task.
        if (!CollectionUtils.isEmpty(artistChartInfos)) {
            TaskExecutor.execute(new ArtistIdMappingTask(artistChartInfos));
        }
    }
}
