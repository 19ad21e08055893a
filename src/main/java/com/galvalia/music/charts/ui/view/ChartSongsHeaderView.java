/*
 * Header for a chart's song list. It shows the chart title, country name, cover image, like count
 * and chart date, and offers play, download-all and more actions over the chart's tracks. attach
 * sets the category, switchLocal sets the country and cover, and onLoadSongsCompleted stores the
 * loaded chart data, which the three actions and the library lookup then read. The actions do
 * nothing until that data arrives. Each load or library change starts a background query for chart
 * tracks already in the local library, and its result is posted back to the UI thread for the
 * library song view.
 */
package com.galvalia.music.charts.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalia.app.youtube.api.model.YTMApiParams;
import com.galvalia.music.base.ui.BatchSelectSongActivity;
import com.galvalia.music.base.ui.view.AbsPlaylistHeaderView;
import com.galvalia.music.base.ui.view.LibrarySongView;
import com.galvalia.music.charts.model.ChartsDataInfo;
import com.galvalia.music.charts.model.TChartCategory;
import com.galvalia.music.charts.model.TTrackChartInfo;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.dalmelia.lib.uitls.SelectionUtils;
import com.dalmelia.lib.uitls.TaskExecutor;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.CachePolicies;
import unnamed.ChartActionDialog;
import unnamed.ChartsUtils;
import unnamed.CountryUtils;
import unnamed.DataHolder;
import unnamed.MusicItemDao;
import unnamed.MusicPlayHelper;
import unnamed.ViewUtils;

public class ChartSongsHeaderView extends AbsPlaylistHeaderView {

    private TextView mNameTV;
    private TextView mUpdateTimeTV;
    private TextView mLikeCountTV;
    private TextView mCountryNameTV;
    private ImageView mSnapshotIV;
    private View mMoreIV;
    private View mDownloadIV;
    private View mPlayIV;
    private LibrarySongView librarySongView;
    private View actionVG;

    private TChartCategory mTChartCategory;
    /**
     * Null until onLoadSongsCompleted runs, which is why each click handler checks it before use.
     */
    private ChartsDataInfo<TTrackChartInfo> mChartsDataInfo;
    /**
     * Holds the last cover URL that passed the checks in updateCover. An empty URL or an invalid
     * context leaves the previous value in place for getArtworkUrl.
     */
    private String mArtworkUrl;

    public ChartSongsHeaderView(Context context) {
        this(context, null);
    }

    public ChartSongsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.music_charts_songs_header, this);
        bindView(this);

        // Download-all is enabled only when the config allows downloads and the API parameters are
        // available at construction; this is not re-checked later.
        mDownloadIV.setEnabled(AppConfig.get().isYTBDownloadSupport() && YTMApiParams.get().isAvailable());
        // The play, more and download icons are hidden as a group when the music library feature
        // is off.
        actionVG.setVisibility(AppConfig.get().supportMusicLibrary() ? VISIBLE : GONE);
    }

    private void bindView(View rootView) {
        mSnapshotIV = rootView.findViewById(R.id.snapshot_icon);
        mNameTV = rootView.findViewById(R.id.name_tv);
        mUpdateTimeTV = rootView.findViewById(R.id.updated_at_tv);
        mLikeCountTV = rootView.findViewById(R.id.like_count_tv);
        mCountryNameTV = rootView.findViewById(R.id.country_name_tv);
        mDownloadIV = rootView.findViewById(R.id.download_all_iv);
        librarySongView = rootView.findViewById(R.id.songs_library_view);
        actionVG = rootView.findViewById(R.id.action_icons);
        mMoreIV = rootView.findViewById(R.id.more_items);
        mPlayIV = rootView.findViewById(R.id.play_items);

        mDownloadIV.setOnClickListener(v -> handleDownloadClick(v));
        mMoreIV.setOnClickListener(v -> handleMoreClick(v));
        mPlayIV.setOnClickListener(v -> handlePlayClick(v));
    }

    private void handleDownloadClick(View view) {
        onDownloadClicked();
    }

    private void handleMoreClick(View view) {
        onMoreItemClicked();
    }

    private void handlePlayClick(View view) {
        onPlayItemClicked();
    }

    private void applyLibraryData(List<MusicItemInfo> libData) {
        librarySongView.updateData(libData);
    }

    /**
     * Builds a new list with one library item per chart entry, in chart order, each tagged with
     * the category's music-video flag. It reads mTChartCategory, so attach must run before any
     * action that converts tracks.
     */
    private List<MusicItemInfo> convert(List<TTrackChartInfo> chartInfos) {
        List<MusicItemInfo> retList = new ArrayList<>();
        for (TTrackChartInfo si : chartInfos) {
            MusicItemInfo mi = si.convert2MusicItemInfo();
            mi.isMusicVideo = mTChartCategory.isMusicVideo;
            retList.add(mi);
        }
        return retList;
    }

    public void attach(TChartCategory chartCategory) {
        mTChartCategory = chartCategory;
        mNameTV.setText(chartCategory.getTitle());
    }

    @Override
    public String getArtworkUrl() {
        return mArtworkUrl;
    }

    @Override
    public void onLibraryChanged() {
        updateLibraryStatus();
    }

    public void switchLocal(String locale) {
        mCountryNameTV.setText(CountryUtils.getCountryName(locale));
        updateCover(ChartsUtils.getCoverUrl(locale));
    }

    public void onLoadSongsCompleted(String local, ChartsDataInfo<TTrackChartInfo> chartsDataInfo) {
        mChartsDataInfo = chartsDataInfo;
        // Formats with the default locale's digit grouping, for example 12345 becomes "12,345" in
        // an English locale.
        String likeCount = NumberFormat.getNumberInstance().format(chartsDataInfo.likeCount);
        mLikeCountTV.setText(likeCount);
        // The count is hidden when it is zero or negative, but its formatted text is still set.
        mLikeCountTV.setVisibility(chartsDataInfo.likeCount > 0 ? VISIBLE : GONE);
        // An empty chart date leaves the previous date text unchanged rather than clearing it.
        if (!TextUtils.isEmpty(chartsDataInfo.chartDate)) {
            mUpdateTimeTV.setText(ChartsUtils.formatChartDate(chartsDataInfo.chartDate));
        }
        updateLibraryStatus();
    }

    private void updateCover(String artworkUrl) {
        // The load is skipped when the URL is empty or the view's context is no longer valid. The
        // load itself is bound to the application context.
        if (!TextUtils.isEmpty(artworkUrl) && AppUtils.isValidContext(getContext())) {
            mArtworkUrl = artworkUrl;
            Glide.with(AppUtils.getAppContext()).load(artworkUrl)
                    .placeholder(R.drawable.music_global)
                    .diskCacheStrategy(CachePolicies.DEFAULT)
                    .listener(mRequestListener)
                    .into(mSnapshotIV);
            // Passes a 2.5 to 1 width-to-height ratio for the cover after each accepted load.
            ViewUtils.setRatio(mSnapshotIV, 2.5f, 1.0f);
        }
    }

    private void updateLibraryStatus() {
        // The database lookup is handed to TaskExecutor so it does not run inline on the caller.
        TaskExecutor.execute(() -> queryLibraryStatus(), true);
    }

    // Looks up which chart tracks already exist in the local library, then updates the view on the UI thread
    private void queryLibraryStatus() {
        // A set drops repeated track names, so two chart entries with the same title add only one
        // query argument.
        Set<String> names = new HashSet<>();
        for (TTrackChartInfo ti : mChartsDataInfo.items) {
            names.add(ti.trackName);
        }
        // Matching against the library is by the track column and by name alone.
        Pair<String, String[]> queryData = SelectionUtils.buildInSelection("track", new ArrayList<>(names));
        List<MusicItemInfo> localMusic = MusicItemDao.queryMusicItems(getContext(), queryData.first, queryData.second, 0);
        AppUtils.runOnUiThread(() -> applyLibraryData(localMusic));
    }

    private void onDownloadClicked() {
        if (mChartsDataInfo != null && !CollectionUtils.isEmpty(mChartsDataInfo.items)) {
            List<MusicItemInfo> batchSelectData = new ArrayList<>();
            for (MusicItemInfo item : convert(mChartsDataInfo.items)) {
                // Tracks that are already local files are left out. If every track is local, the
                // activity still opens with an empty list.
                if (!item.isLocalFile()) {
                    batchSelectData.add(item);
                }
            }

            // Handed over to BatchSelectSongActivity through the shared data holder
            DataHolder.put(batchSelectData, "batchSelectData");

            Intent intent = new Intent(getContext(), BatchSelectSongActivity.class);
            // These extra keys and values must match what BatchSelectSongActivity reads.
            intent.putExtra("includeVide", mTChartCategory.isMusicVideo);
            intent.putExtra("targetAction", 1);
            getContext().startActivity(intent);
        }
    }

    private void onMoreItemClicked() {
        if (mChartsDataInfo != null) {
            // The dialog receives a freshly converted list, so changes it makes to the items do
            // not reach mChartsDataInfo.
            new ChartActionDialog(getContext(), mTChartCategory, convert(mChartsDataInfo.items))
                    .show();
        }
    }

    private void onPlayItemClicked() {
        if (mChartsDataInfo != null) {
            // The chart title is passed to playAll as the name for the queue of all converted
            // tracks.
            MusicPlayHelper.playAll(getContext(), mTChartCategory.getTitle(), convert(mChartsDataInfo.items));
        }
    }

}
