/*
 * Implements the chart service: it loads the artist chart and maps its entries to ArtistInfo,
 * opens ChartsActivity, and shows ChartsFakeDialog. getWeeklyArtistList ignores its context, and
 * the other two methods only pass theirs on.
 */
package com.galvalia.music.charts.api;

import android.content.Context;

import com.galvalia.music.base.api.IChartService;
import com.galvalia.music.charts.model.ChartsDataInfo;
import com.galvalia.music.charts.model.TArtistChartInfo;
import com.galvalia.music.charts.ui.ChartsActivity;
import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.download.engine.db.ArtistInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChartDataSource;
import unnamed.ActivityLauncher;
import unnamed.ChartLoadOption;
import unnamed.ChartsFakeDialog;

public class ChartServiceImpl implements IChartService {
    @Override
    public List<ArtistInfo> getWeeklyArtistList(Context context) {
        // loadData returns the chart data directly, called with a null first argument and
        // ChartLoadOption.DEFAULT.
        ChartsDataInfo<TArtistChartInfo> chartsDataInfo = ChartDataSource.forType("artist").loadData(null, ChartLoadOption.DEFAULT);
        List<ArtistInfo> artistInfoList = new ArrayList<>();
        // A null or empty item list gives an empty result list rather than null.
        if (!CollectionUtils.isEmpty(chartsDataInfo.items)) {
            for (TArtistChartInfo item : chartsDataInfo.items) {
                ArtistInfo artistInfo = new ArtistInfo();
                // spotifyArtistId is copied unchanged here. There is no SpotifyIdUtil conversion
                // and no appleArtistId preference, unlike TArtistChartInfo.convert2ArtistInfo.
                artistInfo.thirdArtistId = item.spotifyArtistId;
                artistInfo.name = item.artistName;
                artistInfo.avatarUrl = item.artworkUrl;
                artistInfoList.add(artistInfo);
            }
        }

        return artistInfoList;
    }

    @Override
    public void jumpChartsMainActivity(Context context) {
        ActivityLauncher.launch(context, ChartsActivity.class);
    }

    @Override
    public void showChartsFakeDialog(Context context) {
        ChartsFakeDialog dialog = new ChartsFakeDialog(context);
        dialog.show();
    }
}
