/*
 * Lazily builds one shared instance around the system AudioManager. requestFocus asks for lasting
 * music-stream focus and abandonFocus releases it, both with one listener that forwards each focus
 * change to the MediaPlayer singleton.
 */
package com.torlabex.download.engine.player;

import android.content.Context;
import android.media.AudioManager;

import com.torlabex.whatsapp.sticker.base.Framework;

/**
 * Holds the music audio focus for the player. A focus change from another app goes to the
 * player's listeners.
 */
public class AudioFocusManager {
    private static AudioFocusManager sInstance;
    private final AudioManager mAudioManager;
    /**
     * Kept in a field because abandoning focus needs the same listener object that requested it.
     */
    private final AudioManager.OnAudioFocusChangeListener mListener =
            focusChange -> MediaPlayer.dispatchAudioFocusChange(MediaPlayer.getInstance(), focusChange);

    private AudioFocusManager() {
        mAudioManager = (AudioManager) Framework.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized AudioFocusManager getInstance() {
        if (sInstance == null) {
            sInstance = new AudioFocusManager();
        }
        return sInstance;
    }

    /**
     * Returns true when focus is granted, and also when no AudioManager was obtained.
     */
    public boolean requestFocus() {
        return mAudioManager == null || mAudioManager.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mListener);
        }
    }
}
