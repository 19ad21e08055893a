/*
 * Header for the chart overview page showing a country title, an update time and a cover image
 * whose URL comes from the country code. updateInfo is the only public entry point and drives all
 * three views.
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
import com.bumptech.glide.Glide;
import com.mp4mp3.R;

import unnamed.AppUtils;
import unnamed.CachePolicies;
import unnamed.ChartsUtils;
import unnamed.CountryUtils;

public class ChartsHeaderView extends AbsPlaylistHeaderView {

    private TextView mNameTV;
    private TextView mUpdateTimeTV;

    private ImageView mSnapshotIV;

    public ChartsHeaderView(Context context) {
        this(context, null);
    }

    public ChartsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.music_charts_header, this);
        bindView(this);
    }

    private void bindView(View rootView) {
        mSnapshotIV = rootView.findViewById(R.id.snapshot_icon);
        mNameTV = rootView.findViewById(R.id.name_tv);
        mUpdateTimeTV = rootView.findViewById(R.id.update_time_tv);
    }

    private void updateCover(String artworkUrl) {
        // An empty URL or an invalid context skips the load and leaves the current image in place.
        if (!TextUtils.isEmpty(artworkUrl) && AppUtils.isValidContext(getContext())) {
            // A placeholder shows while the image loads, and the app's cover drawable replaces it
            // if the load fails.
            Glide.with(AppUtils.getAppContext()).load(artworkUrl)
                    .placeholder(R.drawable.music_global)
                    .diskCacheStrategy(CachePolicies.DEFAULT)
                    .error(AppUtils.getCoverDrawable(getContext()))
                    .listener(mRequestListener)
                    .into(mSnapshotIV);

        }
    }

    public void updateInfo(String country, String updateTime) {
        mNameTV.setText(CountryUtils.getCountryTitle(country));
        // A null or empty update time is shown as "--".
        mUpdateTimeTV.setText(TextUtils.isEmpty(updateTime) ? "--" : updateTime);
        updateCover(ChartsUtils.getCoverUrl(country));
    }
}
