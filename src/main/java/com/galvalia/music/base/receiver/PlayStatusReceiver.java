/*
 * Receives play-state broadcasts that carry a serialized TrackMetadata under "metadata" and an
 * "isPlaying" flag, and forwards both to the LyricsManager singleton.
 */
package com.galvalia.music.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvalia.music.base.lyrics.LyricsManager;

import logging.Logger;

import media.TrackMetadata;

public class PlayStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        TrackMetadata track = (TrackMetadata) intent.getSerializableExtra("metadata");
        // A broadcast without track metadata is dropped silently, before LyricsManager or the log
        // is touched.
        if(track == null) {
            return;
        }

        boolean isPlaying = intent.getBooleanExtra("isPlaying", false);
        LyricsManager.getInstance().updatePlayState(track, isPlaying);

        Logger.info("receive play status changed, track: " + track.title + ", isPlaying: "
                + isPlaying + " position: " + track.position);
    }
}
