/*
 * Reuses SelfPlaylistSongsActivity's behaviour with its own layout.
 */
package com.galvalia.music.base.ui;

import com.mp4mp3.R;

public class MostPlaySongsActivity extends SelfPlaylistSongsActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.music_most_play_songs_acitivity;
    }

}
