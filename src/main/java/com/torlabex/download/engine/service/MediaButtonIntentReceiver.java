/*
 * Maps media key events to calls on the MediaPlayer singleton. It acts once per press and ignores
 * keys it does not handle and intents with other actions.
 */
package com.torlabex.download.engine.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Media buttons (headset, Bluetooth, the media session) drive the player on key release.
 */
public class MediaButtonIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Each press arrives as a down event and an up event; acting only on the up keeps one
        // press from triggering twice.
        if (event == null || event.getAction() != KeyEvent.ACTION_UP) {
            return;
        }
        MediaPlayer player = MediaPlayer.getInstance();
        switch (event.getKeyCode()) {
            // A headset's single button sends the hook key, so it toggles the same way as
            // play/pause.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                player.togglePlayPause();
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                // Play resumes through resumeInternal instead of toggling, so it never pauses.
                player.resumeInternal();
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                player.pause();
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                player.playNext();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                player.playPrevious();
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                player.stopAll();
                break;
            default:
                break;
        }
    }
}
