/*
 * An overlay menu for one song. show fills in the cover, track and artist and makes the menu
 * visible; each action handler hides it again before acting on the song that show saved. The
 * actions hand off to other screens or helpers: the artist page, MusicActionDlg for ringtone,
 * radio and edit, MusicRematchActivity for other versions, SelectPlaylistDialog for playlists, and
 * DrivingPlayActivity. The handlers read mItem, so show must first have run with a song.
 */
package com.galvalia.music.base.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvalia.music.base.ui.DrivingPlayActivity;
import com.galvalia.music.base.ui.MusicRematchActivity;
import com.galvalia.music.base.ui.PlayMainActivity;
import com.galvalia.music.base.ui.dialog.MusicActionDlg;
import com.galvalia.music.base.ui.dialog.SelectPlaylistDialog;
import com.galvalia.music.base.util.ArtistUtils;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.ArtistInfo;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListInfo;

import db.MusicDbUtils;
import toast.ToastUtils;

/**
 * The player page's menu over the current song: its artist, ringtone, other versions, playlists,
 * driving mode, share, radio and edit.
 */
public class PlayMenuView extends FrameLayout {
    ImageView mCoverIV;
    TextView mTrackNameTV;
    TextView mArtistNameTV;
    ImageView mBgIV;
    View mColorView;

    /**
     * Song from the last show call; a null argument leaves the previous song in place.
     */
    private MusicItemInfo mItem;

    public PlayMenuView(Context context) {
        this(context, null);
    }

    public PlayMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.music_play_menu_view, this);
        // Called after inflate, so the layout's views exist when ButterKnife looks them up.
        ButterKnife.bind(this);
        // Starts closed; show opens it.
        setVisibility(GONE);
    }

    /** Shows the menu for the song; without a song it stays closed. */
    public void show(MusicItemInfo item) {
        if (item == null) {
            return;
        }
        mItem = item;
        mTrackNameTV.setText(item.getTrack());
        mArtistNameTV.setText(item.getArtist());
        Glide.with(getContext().getApplicationContext()).load(item.getPosterUrl()).into(mCoverIV);
        setVisibility(VISIBLE);
    }

    void onArtistClicked() {
        setVisibility(GONE);
        // Only the name is set on the new ArtistInfo before it is opened.
        ArtistInfo artistInfo = new ArtistInfo();
        artistInfo.name = mItem.getArtist();
        ArtistUtils.openArtist(getContext(), artistInfo);
    }

    void onRingItemClicked() {
        setVisibility(GONE);
        new MusicActionDlg(getContext(), mItem).onRingItemClicked();
    }

    void onOtherVersionClicked() {
        setVisibility(GONE);
        Intent intent = new Intent(getContext(), MusicRematchActivity.class);
        intent.putExtra("musicInfo", mItem);
        getContext().startActivity(intent);
    }

    void onAddPlaylistClicked() {
        setVisibility(GONE);
        // Copied to a local so that the callback adds the song shown when the menu was used, even
        // if show is later called with another song.
        MusicItemInfo item = mItem;
        SelectPlaylistDialog dialog = new SelectPlaylistDialog(getContext());
        dialog.setOnPlaylistsSelectedListener(playLists -> {
            // Each ticked playlist gets the song by its id, and the success toast is shown once
            // after the loop.
            for (PlayListInfo playListInfo : playLists) {
                MusicDbUtils.addToPlaylist(getContext(), item, playListInfo.id);
            }
            ToastUtils.success(getContext(), R.string.added_to_playlist).show();
        });
        dialog.show();
    }

    void onDrivingModeClicked() {
        setVisibility(GONE);
        getContext().startActivity(new Intent(getContext(), DrivingPlayActivity.class));
    }

    void onShareItemClicked() {
        setVisibility(GONE);
        // Sharing goes through the hosting PlayMainActivity; under any other context the menu just
        // closes.
        if (getContext() instanceof PlayMainActivity) {
            ((PlayMainActivity) getContext()).share(mItem);
        }
    }

    void onStartRadioClicked() {
        setVisibility(GONE);
        new MusicActionDlg(getContext(), mItem).onStartRadioClicked();
    }

    void onEditItemClicked() {
        setVisibility(GONE);
        new MusicActionDlg(getContext(), mItem).onEditItemClicked();
    }

    /**
     * Close only hides the menu; mItem is kept.
     */
    void onCloseItemClicked() {
        setVisibility(GONE);
    }
}
