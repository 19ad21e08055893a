/*
 * Reads the command from the intent's "action" extra, not the intent's own action, and calls the
 * matching MediaPlayer method. A missing or unknown command is ignored.
 */
package com.torlabex.download.engine.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Player commands sent to this app alone (from the notification and the widget): the "action"
 * extra names the command.
 */
public class MediaPlayerReceiver extends BroadcastReceiver {
    /**
     * Values of the "action" extra. PlayBackgroundService passes them to
     * MediaPlayer.buildReceiverIntent for its notification buttons.
     */
    public static final String ACTION_PLAY_PAUSE = "play_pause";
    public static final String ACTION_NEXT = "next";
    public static final String ACTION_PREVIOUS = "previous";
    public static final String ACTION_CLOSE = "close";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        if (action == null) {
            return;
        }
        MediaPlayer player = MediaPlayer.getInstance();
        switch (action) {
            case ACTION_PLAY_PAUSE:
                player.togglePlayPause();
                break;
            case ACTION_NEXT:
                player.playNext();
                break;
            case ACTION_PREVIOUS:
                player.playPrevious();
                break;
            case ACTION_CLOSE:
                // Close releases the player instead of only pausing it.
                player.release();
                break;
            default:
                break;
        }
    }
}
