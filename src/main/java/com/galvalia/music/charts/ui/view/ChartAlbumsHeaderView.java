/*
 * Header for an album chart screen that fills in its cover, chart name, country name and update
 * date through separate calls. updateInfo sets the name from a category, switchLocal sets the
 * country text and the cover chosen by location, and onLoadCompleted sets the formatted chart
 * date. Each call touches only its own views, so they can run in any order after construction.
 * Cover loads report to the request listener inherited from AbsPlaylistHeaderView.
 */
package com.galvalia.music.charts.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalia.music.base.ui.view.AbsPlaylistHeaderView;
import com.galvalia.music.charts.model.ChartsDataInfo;
import com.galvalia.music.charts.model.TChartCategory;
import com.bumptech.glide.Glide;
import com.mp4mp3.R;

import np.NPFog;

import unnamed.AppUtils;
import unnamed.CacheStrategy;
import unnamed.ChartUtils;
import unnamed.CountryUtils;

public class ChartAlbumsHeaderView extends AbsPlaylistHeaderView {

    private ImageView mSnapshotIV;
    private TextView mNameTV;
    private TextView mCountryNameTV;
    private TextView mUpdateTV;

    public ChartAlbumsHeaderView(Context context) {
        this(context, null);
    }

    public ChartAlbumsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.music_charts_albums_header, this);
        bindView(this);
    }

    private void bindView(View parentView) {
        mSnapshotIV = parentView.findViewById(NPFog.d(2114463662));
        mNameTV = parentView.findViewById(NPFog.d(2114463185));
        mCountryNameTV = parentView.findViewById(NPFog.d(2114462430));
        mUpdateTV = parentView.findViewById(NPFog.d(2114463934));
    }

    private void updateCover(String url) {
        // A null or empty url returns early and leaves the current image in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // No load is started when the view's context fails AppUtils.isValidContext.
        if (!AppUtils.isValidContext(getContext())) {
            return;
        }

        // The load is tied to the application context rather than the hosting screen's, and the
        // one-argument override asks for a square of screen width on each side, for example 1080
        // by 1080 on a 1080-pixel-wide screen.
        Glide.with(AppUtils.getAppContext()).load(url)
                .placeholder(R.drawable.music_default_album_cover)
                .diskCacheStrategy(CacheStrategy.DEFAULT)
                .override(AppUtils.getScreenWidth(getContext()))
                .listener(mRequestListener)
                .into(mSnapshotIV);
    }

    public void onLoadCompleted(ChartsDataInfo info) {
        // info must be non-null; only its chartDate is used, formatted by ChartUtils.
        mUpdateTV.setText(ChartUtils.formatDate(info.chartDate));
    }

    public void switchLocal(String location) {
        mCountryNameTV.setText(CountryUtils.getCountryName(location));
        updateCover(ChartUtils.getCoverUrl(location));
    }

    public void updateInfo(TChartCategory chartCategory) {
        String title = chartCategory.getTitle();
        mNameTV.setText(title);
    }
}
