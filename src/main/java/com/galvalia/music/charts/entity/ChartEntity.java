package com.galvalia.music.charts.entity;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalmelia.lib.logger.SLogger;
import com.galvalia.music.base.util.ContentLoader;
import com.galvalia.music.charts.model.ChartsDataInfo;
import com.galvalia.music.charts.model.ChartsSummaryData;
import com.galvalia.music.charts.model.ChartsSummaryItem;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torlabex.whatsapp.sticker.util.PathBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;

import unnamed.ChartLoadOption;
import unnamed.ChartSettings;

/**
 * One chart of the charts host. A chart of a region is the file
 * "charts/<kind>/<region>/<path segment>.json" (a ChartsDataInfo), and the summary of a region,
 * "charts/summary/<region>.json", holds the first items of each chart with its chart type.
 */
public abstract class ChartEntity {
    /**
     * Bundle keys of loadData: the region (the chart country, by default the one chosen) and the
     * genre of a genre chart.
     */
    public static final String KEY_REGION = "region";
    public static final String KEY_GENRE_ID = "genreId";

    private static final Gson GSON = new Gson();

    public abstract String getTitle();

    protected abstract String getChartKind();

    protected abstract String getPathSegment();

    protected abstract Type getDataTypeToken();

    protected abstract Type getSummaryTypeToken();

    protected void onDataLoaded(ChartsDataInfo chartsDataInfo) {
    }

    protected String buildChartUrl(String region, Bundle chartSource) {
        return String.format("charts/%s/%s/%s.json", getChartKind(), region, getPathSegment());
    }

    /**
     * The chart of the bundle's region, read from the charts host; without it, a chart with no
     * items. Call it off the main thread.
     */
    public <T> ChartsDataInfo<T> loadData(Bundle chartSource, ChartLoadOption option) {
        Bundle source = chartSource == null ? new Bundle() : chartSource;
        String region = source.getString(KEY_REGION, ChartSettings.country).toLowerCase();
        String json = ContentLoader.fetchString(PathBuilder.buildUrl(buildChartUrl(region, source)));
        ChartsDataInfo<T> info = null;
        try {
            info = TextUtils.isEmpty(json) ? null : GSON.fromJson(json, getDataTypeToken());
        } catch (RuntimeException e) {
            SLogger.e("parse chart error, type: " + getPathSegment(), e);
        }
        if (info == null) {
            return new ChartsDataInfo<>();
        }
        onDataLoaded(info);
        return info;
    }

    /**
     * The summary of a region's charts, each item read as its chart type's summary; null when it
     * cannot be had. Call it off the main thread.
     */
    public static ChartsSummaryData loadSummary(String region) {
        String json = ContentLoader.fetchString(PathBuilder.buildUrl(String.format("charts/summary/%s.json", region)));
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            ChartsSummaryData data = new ChartsSummaryData();
            data.updateTime = root.has("updateTime") ? root.get("updateTime").getAsString() : null;
            data.items = new ArrayList<>();
            if (root.has("items")) {
                for (JsonElement element : root.getAsJsonArray("items")) {
                    String chartType = element.getAsJsonObject().get("chartType").getAsString();
                    ChartsSummaryItem item = GSON.fromJson(element, forType(chartType).getSummaryTypeToken());
                    data.items.add(item);
                }
            }
            return data;
        } catch (RuntimeException e) {
            SLogger.e("parse chart summary error, region: " + region, e);
            return null;
        }
    }

    /**
     * The chart of a chart type; the song chart ("track") for any other type.
     */
    public static ChartEntity forType(String chartType) {
        if ("music_videos".equals(chartType)) {
            return new MusicVideoChartEntity();
        }
        if ("album".equals(chartType)) {
            return new AlbumWeeklyChartEntity();
        }
        if ("genre".equals(chartType)) {
            return new GenreWeeklyChartEntity();
        }
        if ("artist".equals(chartType)) {
            return new ArtistWeeklyChartEntity();
        }
        if ("artist_daily".equals(chartType)) {
            return new ArtistDailyChartEntity();
        }
        return new TrackWeeklyChartEntity();
    }
}
