/*
 * Turns the passed recognition result into the lyric metadata the detail view renders, and closes
 * at once when no result was passed.
 */
package com.galvalia.music.base.ui;

import android.os.Bundle;

import com.galvalia.music.base.lyrics.view.IdentifyTrackDetailView;
import com.mp4mp3.R;

import base.BaseActivity;
import media.TrackMetadata;
import w2.LyricMetadata;

/**
 * The recognized song (extra "metadata"): its artwork, title and artist, and its lyric at the
 * place the song has reached since it was heard.
 */
public class IdentifyTrackDetailActivity extends BaseActivity {
    IdentifyTrackDetailView mTrackDetailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_identify_track_detail_activity);
        TrackMetadata metadata = (TrackMetadata) getIntent().getSerializableExtra("metadata");
        if (metadata == null) {
            finish();
            return;
        }
        LyricMetadata lyricMetadata = new LyricMetadata();
        lyricMetadata.title = metadata.track;
        lyricMetadata.artist = metadata.artist;
        lyricMetadata.coverPath = metadata.artWorkUrl;
        // Seconds become milliseconds in long arithmetic, so an offset of 42 becomes 42000.
        lyricMetadata.position = metadata.offsetSeconds * 1000L;
        lyricMetadata.timestamp = metadata.timestamp;
        // isPlaying is always set to true here, whatever the result holds.
        lyricMetadata.isPlaying = true;
        mTrackDetailView.updateInfo(lyricMetadata);
    }

    public void onClose() {
        finish();
    }
}
