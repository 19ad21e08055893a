/*
 * Loads the passed song into the title and artist fields and the cover image, and lets a new cover
 * be chosen on LibPhotoSelectActivity. On save it writes the fields through the content resolver
 * and closes.
 */
package com.galvalia.music.base.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;

import base.BaseActivity;
import toast.ToastUtils;

/**
 * Edits a library song's title, artist and cover (extra "musicItemInfo"); the cover is picked and
 * cropped on LibPhotoSelectActivity.
 */
public class EditMusicInfoActivity extends BaseActivity {
    ImageView mCoverIV;
    EditText mTrackET;
    EditText mArtistET;

    private MusicItemInfo mItem;
    /**
     * Path of a newly chosen cover; it stays null until one is picked, and only then is the poster
     * column written.
     */
    private String mCoverPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_music_info);
        mItem = (MusicItemInfo) getIntent().getSerializableExtra("musicItemInfo");
        if (mItem == null) {
            finish();
            return;
        }
        mTrackET.setText(mItem.getTrack());
        mArtistET.setText(mItem.getArtist());
        Glide.with(this).load(mItem.getPosterUrl()).into(mCoverIV);
    }

    void onChangeCoverClicked() {
        Intent intent = new Intent(this, LibPhotoSelectActivity.class);
        intent.putExtra("musicItemInfo", mItem);
        startForResult(intent, (requestCode, resultCode, data) -> {
            // A cancelled pick, missing data or a missing path leaves the current cover unchanged.
            if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("path") != null) {
                mCoverPath = data.getStringExtra("path");
                Glide.with(this).load(mCoverPath).into(mCoverIV);
            }
        });
    }

    /** Saves the edits to every row of the song; an empty title is refused. */
    void onActionBtnClicked() {
        String track = mTrackET.getText().toString().trim();
        if (TextUtils.isEmpty(track)) {
            ToastUtils.makeErrorText(this, R.string.music_title_empty).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("title", track);
        // The same trimmed text goes into both the title and track columns; the artist is trimmed
        // too and may be saved empty.
        values.put("track", track);
        values.put("singer", mArtistET.getText().toString().trim());
        if (mCoverPath != null) {
            values.put("poster", mCoverPath);
        }
        // The save time is the current clock in milliseconds.
        values.put("update_time", System.currentTimeMillis());
        // The row is matched by the passed item's id.
        getContentResolver().update(MusicItemContract.CONTENT_URI, values, "_id=?", new String[]{String.valueOf(mItem.id)});
        ToastUtils.success(this, R.string.music_info_saved).show();
        finish();
    }

    void onCloseBtnClicked() {
        finish();
    }
}
