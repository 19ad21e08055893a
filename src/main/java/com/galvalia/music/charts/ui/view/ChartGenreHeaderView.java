/*
 * Header for a genre chart screen that shows the genre's title and artwork. updateInfo sets the
 * title and passes the artwork url to updateCover, which starts a Glide load and records the url
 * so that getArtworkUrl can report it.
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
import com.galvalia.music.charts.model.TGenreCategory;
import com.bumptech.glide.Glide;
import com.mp4mp3.R;

import np.NPFog;

import unnamed.AppUtils;
import unnamed.DisplayUtils;

public class ChartGenreHeaderView extends AbsPlaylistHeaderView {


    private ImageView mSnapshotIV;

    private TextView mNameTV;

    /**
     * Set only once a load actually starts; it stays null before that and keeps its old value when
     * a later url is empty or the context is invalid.
     */
    private String mArtworkUrl;

    public ChartGenreHeaderView(Context context) {
        this(context, null);
    }

    public ChartGenreHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.music_charts_genre_header, this);
        bindView(this);
    }

    private void bindView(View parentView) {
        mSnapshotIV = parentView.findViewById(NPFog.d(2114463662));
        mNameTV = parentView.findViewById(NPFog.d(2114463185));
    }

    private void updateCover(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (!AppUtils.isValidContext(getContext())) {
            return;
        }
        this.mArtworkUrl = url;

        // The override size is the screen width divided by dp2px(3f): for example, a 1080-pixel
        // width and a result of 9 request a 120 by 120 image.
        int padding = (int) DisplayUtils.dp2px(3f);
        Glide.with(AppUtils.getAppContext()).load(url)
                .placeholder(R.drawable.music_default_album_cover)
                .override(AppUtils.getScreenWidth(getContext()) / padding)
                .listener(mRequestListener)
                .into(mSnapshotIV);
    }

    @Override
    public String getArtworkUrl() {
        return mArtworkUrl;
    }

    public void updateInfo(TGenreCategory genreCategory) {
        mNameTV.setText(genreCategory.getTitle());
        // genreCategory must be non-null; an empty artworkUrl leaves both the image and
        // mArtworkUrl unchanged.
        updateCover(genreCategory.artworkUrl);
    }

}
