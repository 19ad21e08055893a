/*
 * Shows the passed playlist's name and cover and offers the distinct non-empty poster URLs of its
 * songs as cover choices. On save it writes the name and artwork URL to the playlist row and
 * returns the updated object as the result.
 */
package com.galvalia.music.base.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalia.music.base.ui.dialog.PlaylistCoverSelectDialog;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.download.engine.db.PlaylistTable;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import butterknife.BindView;
import butterknife.OnClick;
import core.DataHolder;
import image.ImageLoader;

/**
 * Edits a library playlist's name and cover (extra "playlistInfo"; its songs in DataHolder "data")
 * and returns the saved playlist as "playlistInfo".
 */
public class EditPlaylistInfoActivity extends BaseActivity {
    @BindView
    EditText mNameET;
    @BindView
    TextView nameInfoTV;
    @BindView
    ImageView mCoverIV;

    private PlayListInfo playlistInfo;
    /**
     * Songs handed over through DataHolder; when this is null, the cover dialog gets an empty
     * list.
     */
    private List<MusicItemInfo> songs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_edit_playlist_info_activity);
        playlistInfo = (PlayListInfo) getIntent().getSerializableExtra("playlistInfo");
        if (playlistInfo == null) {
            finish();
            return;
        }
        songs = DataHolder.take("data");
        mNameET.setText(playlistInfo.name);
        showCover();
    }

    private void showCover() {
        // An empty URL leaves the image view as it is.
        if (!TextUtils.isEmpty(playlistInfo.artworkUrl)) {
            ImageLoader.with(this).load(playlistInfo.artworkUrl).into(mCoverIV);
        }
    }

    void onCoverIVClicked() {
        List<String> covers = new ArrayList<>();
        if (songs != null) {
            for (MusicItemInfo song : songs) {
                // Keeps the first occurrence of each poster URL, so two songs sharing a cover give
                // one choice.
                if (!TextUtils.isEmpty(song.getPosterUrl()) && !covers.contains(song.getPosterUrl())) {
                    covers.add(song.getPosterUrl());
                }
            }
        }
        PlaylistCoverSelectDialog dlg = new PlaylistCoverSelectDialog(this, covers);
        dlg.setOnCoverSelectedListener(cover -> {
            // The pick updates the in-memory playlist at once; it reaches the database row only on
            // save.
            playlistInfo.artworkUrl = cover;
            showCover();
            dlg.dismiss();
        });
        dlg.show();
    }

    void onSaveBtnClicked() {
        String name = mNameET.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            // An empty or blank name shows the message in the form and keeps the screen open.
            nameInfoTV.setText(R.string.music_playlist_name_empty);
            return;
        }
        playlistInfo.name = name;
        ContentValues values = new ContentValues();
        values.put("name", name);
        // The artwork URL is written as held, which is the value loaded with the playlist if no
        // cover was picked.
        values.put("artwork_url", playlistInfo.artworkUrl);
        getContentResolver().update(PlaylistTable.CONTENT_URI, values, "_id=?",
                new String[]{String.valueOf(playlistInfo.id)});
        // The returned object carries the new name and the artwork URL.
        setResult(Activity.RESULT_OK, new Intent().putExtra("playlistInfo", playlistInfo));
        finish();
    }

    void onCancelBtnClicked() {
        finish();
    }
}
