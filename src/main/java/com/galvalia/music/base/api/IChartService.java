package com.galvalia.music.base.api;

import android.content.Context;

import com.dalmelia.library.base.service.ILocalService;
import com.torlabex.download.engine.db.ArtistInfo;

import java.util.List;

/**
 * The charts, for other parts of the app: registered under the name "CHART".
 */
public interface IChartService extends ILocalService {
    List<ArtistInfo> getWeeklyArtistList(Context context);

    void jumpChartsMainActivity(Context context);

    void showChartsFakeDialog(Context context);
}
