/*
 * Header for an artist chart screen that features the top-ranked artist: name, cover, a title and
 * a rank line that depend on the chart type, and a description. updateInfo fills everything from
 * the first entry of the list and keeps that entry, so that a later tap on the cover opens the
 * artist through ArtistNavigator. Only the types "artist" and "artist_daily" get their own title,
 * rank and tip text. Cover loads report to the request listener inherited from
 * AbsPlaylistHeaderView.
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
import com.galvalia.music.charts.model.TArtistChartInfo;
import com.bumptech.glide.Glide;
import com.mp4mp3.R;

import java.util.List;

import np.NPFog;

import unnamed.AppUtils;
import unnamed.ArtistNavigator;
import unnamed.ChartUtils;
import unnamed.CountryUtils;
import unnamed.DisplayUtils;

public class ChartArtistHeaderView extends AbsPlaylistHeaderView {

    private ImageView mCoverIV;
    private TextView mNameTV;
    private TextView mTitleTV;
    private TextView mOrderTV;
    private TextView mTipTV;


    /**
     * Holds the first list entry from the most recent updateInfo call.
     */
    private TArtistChartInfo mTopArtistInfo;

    public ChartArtistHeaderView(Context context) {
        this(context, null);
    }

    public ChartArtistHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.music_charts_artist_header, this);
        bindView(this);
    }

    private void bindView(View parentView) {
        mCoverIV = parentView.findViewById(NPFog.d(2114462424));
        mNameTV = parentView.findViewById(NPFog.d(2114463185));
        mTitleTV = parentView.findViewById(NPFog.d(2114463505));
        mOrderTV = parentView.findViewById(NPFog.d(2114463122));
        mTipTV = parentView.findViewById(NPFog.d(2114463512));

        mCoverIV.setOnClickListener(this::onCoverClick);
    }

    private void onCoverClick(View v) {
        onCoverIVClicked();
    }

    /**
     * Does nothing until updateInfo has run, since mTopArtistInfo stays null until then.
     */
    private void onCoverIVClicked() {
        if (mTopArtistInfo == null) {
            return;
        }
        ArtistNavigator.open(getContext(), mTopArtistInfo.convert2ArtistInfo());
    }

    private void updateCover(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!AppUtils.isValidContext(getContext())) {
            return;
        }
        // Despite the name, this value divides the screen width to give the override size: with a
        // 1080-pixel-wide screen and a dp2px result of 9, the cover is requested at 120 by 120
        // pixels.
        int padding = (int) DisplayUtils.dp2px(3f);
        Glide.with(AppUtils.getAppContext()).load(url)
                .placeholder(R.drawable.default_place_holder_light)
                .override(AppUtils.getScreenWidth(getContext()) / padding)
                .listener(mRequestListener)
                .into(mCoverIV);
    }

    public void updateInfo(String chartType, String locale, List<TArtistChartInfo> list) {
        // The list must be non-null and hold at least one entry, since get(0) throws on an empty
        // list.
        TArtistChartInfo artistChartInfo = list.get(0);
        mTopArtistInfo = artistChartInfo;
        mNameTV.setText(artistChartInfo.artistName);

        // Any chart type other than these two leaves the title, rank and tip views showing their
        // earlier text, while the name and cover still update.
        if ("artist".equals(chartType)) {
            // The weekly title formats the country name for the locale into a string resource.
            mTitleTV.setText(getContext().getString(NPFog.d(2115185151), CountryUtils.getCountryName(locale)));
            // The rank line joins the top-1 label and a second fixed string through the
            // base_two_info format.
            mOrderTV.setText(getContext().getString(R.string.base_two_info,
                    getContext().getString(R.string.top_1),
                    getContext().getString(NPFog.d(2115183706))));
            mTipTV.setText(R.string.weekly_artist_desc);
        }
        if ("artist_daily".equals(chartType)) {
            String text = getContext().getString(NPFog.d(2115185150));
            mTitleTV.setText(getContext().getString(NPFog.d(2115185110), text, CountryUtils.getCountryName(locale)));
            // For the daily chart, the second half of the rank line is the first entry's update
            // time, formatted by ChartUtils.
            mOrderTV.setText(getContext().getString(R.string.base_two_info,
                    getContext().getString(R.string.top_1),
                    ChartUtils.formatDate(list.get(0).updateTime)));
            mTipTV.setText(R.string.top_daily_artist_desc);
        }
        // An empty artworkUrl keeps the previous cover, because updateCover returns early.
        updateCover(artistChartInfo.artworkUrl);
    }

}
