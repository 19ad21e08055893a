/*
 * Detail panel for a recognised track. updateInfo stores the metadata, fills the title, artist and
 * lyric view, and loads the cover twice, as the snapshot with a placeholder and as the background.
 * onMoreClicked uses the stored metadata to open SearchLyricInputActivity from a one-item popup
 * anchored to the boom button.
 */
package com.galvalia.music.base.lyrics.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.galvalia.music.base.lyrics.ui.SearchLyricInputActivity;
import com.galvalia.music.base.lyrics.view.lyricview.SubPLyricContentView;
import com.mp4mp3.R;
import com.nightonke.boommenu.BoomMenuButton;

import butterknife.ButterKnife;
import image.ImageLoader;
import w2.LyricMetadata;

/**
 * A recognised track: title, artist, cover over a blurred-colour background, and its lyric. More
 * offers a search for another lyric.
 */
public class IdentifyTrackDetailView extends FrameLayout {
    TextView mTrackTV;
    TextView mArtistTV;
    SubPLyricContentView mLyricView;
    View mMaskView;
    BoomMenuButton mBoomMenuBtn;
    View mBottomVG;
    ImageView mBgIV;
    View mColorView;
    ImageView mSnapshotIV;

    private LyricMetadata mMetadata;

    public IdentifyTrackDetailView(Context context) {
        this(context, null);
    }

    public IdentifyTrackDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lyric_identify_track_detail_view, this);
        ButterKnife.bind(this);
    }

    public void updateInfo(LyricMetadata metadata) {
        // metadata must be non-null here, since its fields are read right away; onMoreClicked
        // relies on this field being set.
        mMetadata = metadata;
        mTrackTV.setText(metadata.title);
        mArtistTV.setText(metadata.artist);
        mLyricView.setMetadata(metadata);
        // Without a cover path both images keep what they last showed.
        if (!TextUtils.isEmpty(metadata.getCoverPath())) {
            ImageLoader.with(getContext()).load(metadata.getCoverPath())
                    .placeholder(R.drawable.music_default_album_cover).into(mSnapshotIV);
            ImageLoader.with(getContext()).load(metadata.getCoverPath()).into(mBgIV);
        }
    }

    void onMoreClicked() {
        // Before the first updateInfo there is no track to search for, so the menu is not shown.
        if (mMetadata == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), mBoomMenuBtn);
        menu.getMenu().add(R.string.search_lyric);
        menu.setOnMenuItemClickListener(item -> {
            // The popup has one item, so any click starts the search; start adds NEW_TASK, so the
            // view's context need not be an activity.
            SearchLyricInputActivity.start(getContext(), mMetadata);
            return true;
        });
        menu.show();
    }
}
