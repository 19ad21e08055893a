/*
 * Declares what a player backend must offer the rest of the engine: transport control and position
 * queries, buffering, aspect ratio, audio and subtitle track selection, looping, mute, speed,
 * resolution, background playback, and starting an item at a position or preparing the next one.
 */
package com.torlabex.download.engine.player;

import android.view.ViewGroup;

import com.kk.taurus.playerbase.player.AudioTrack;
import com.kk.taurus.playerbase.player.SubtitleTrack;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.Resolution;

import java.util.List;

public interface IPlayerDelegate {
    /**
     * The modes a player is put into through setPlayMode, together with the parent view group and
     * play type it is given there.
     */
    enum PlayMode {
        UNKNOWN,FLOAT,FULLSCREEN,NORMAL,VIEW,MUSIC,MUSIC_MINI
    }

    void setPlayMode(PlayMode playMode, ViewGroup parent, MediaPlayer.PlayTypeMode playTypeMode);

    void play();

    void pause();

    boolean isPlaying();

    void stop();

    void release();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int position);

    void reload();

    void prepare();

    int getBufferPercentage();

    AspectRatio getAspectRatio();

    void setAspectRatio(AspectRatio aspectRatio, float ratio);

    void selectAudioTrack(AudioTrack audioTrack);

    List<AudioTrack> getAudioTracks();

    AudioTrack getAudioTrack();

    void selectSubtitleTrack(SubtitleTrack subtitleTrack);

    SubtitleTrack getSubtitleTrack();

    List<SubtitleTrack> getSubtitleTracks();

    void setLooping(boolean looping);

    void mute();

    void resume();

    void setSpeed(float newSpeed);

    Resolution getResolution();

    void setResolution(Resolution resolution);

    int getAudioSessionId();

    void setPlayInBackground(boolean playInBackground);

    void playItem(MusicItemInfo item, int position, boolean autoPlay);

    void prepareNext();
}
