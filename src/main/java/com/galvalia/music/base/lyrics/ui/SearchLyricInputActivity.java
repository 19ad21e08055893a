/*
 * First step of a manual lyric search. start puts the track metadata and its cover path into the
 * intent, onCreate fills the fields from them, and the action hands the metadata, the cover path
 * and the edited track and artist to SearchLyricResultActivity, then finishes.
 */
package com.galvalia.music.base.lyrics.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.mp4mp3.R;

import base.BaseActivity;
import image.ImageLoader;
import toast.ToastUtils;
import w2.LyricMetadata;

/**
 * Asks for the track and artist to search a lyric by, filled from the track in extra "metadata"
 * (a LyricMetadata), with its cover from extra "coverPath". The lyric found is kept for that
 * track, whatever the words searched.
 */
public class SearchLyricInputActivity extends BaseActivity {
    ImageView mCoverIV;
    EditText mTrackET;
    EditText mArtistET;

    private LyricMetadata mMetadata;
    private String mCoverPath;

    public static void start(Context context, LyricMetadata metadata) {
        Intent intent = new Intent(context, SearchLyricInputActivity.class);
        intent.putExtra("metadata", metadata);
        intent.putExtra("coverPath", metadata.getCoverPath());
        // NEW_TASK lets start be called from a non-activity context such as a view; CLEAR_TOP
        // drops any screens above an existing instance instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMetadata = (LyricMetadata) getIntent().getSerializableExtra("metadata");
        // Without the metadata there is no track to save a lyric for, so the screen closes before
        // inflating its layout.
        if (mMetadata == null) {
            finish();
            return;
        }
        mCoverPath = getIntent().getStringExtra("coverPath");
        setContentView(R.layout.search_lyric_input_activity);
        mTrackET.setText(mMetadata.title);
        mArtistET.setText(mMetadata.artist);
        if (!TextUtils.isEmpty(mCoverPath)) {
            ImageLoader.with(this).load(mCoverPath).placeholder(R.drawable.music_default_album_cover).into(mCoverIV);
        }
    }

    void onActionBtnClicked() {
        String track = mTrackET.getText().toString().trim();
        // A blank or whitespace-only track stops the search with a prompt; the artist may be
        // empty.
        if (TextUtils.isEmpty(track)) {
            ToastUtils.showShort(R.string.lyric_input_track);
            return;
        }
        Intent intent = new Intent(this, SearchLyricResultActivity.class);
        intent.putExtra("metadata", mMetadata);
        intent.putExtra("coverPath", mCoverPath);
        intent.putExtra("track", track);
        intent.putExtra("artist", mArtistET.getText().toString().trim());
        startActivity(intent);
        // Finishing keeps only one of the two search screens open; the result screen's search
        // button reopens this one the same way.
        finish();
    }

    void onCloseBtnClicked() {
        finish();
    }
}
