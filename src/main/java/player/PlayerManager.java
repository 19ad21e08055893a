package player;

import android.view.ViewGroup;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.Resolution;
import com.torlabex.download.engine.model.SourceInfo;
import com.torlabex.download.engine.player.IPlayerDelegate;
import com.torlabex.download.engine.player.MediaPlayer;

/**
 * The player page's name for the app's player; hands each call on to MediaPlayer.
 */
public final class PlayerManager {
    private static final PlayerManager sInstance = new PlayerManager();

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return sInstance;
    }

    private static MediaPlayer player() {
        return MediaPlayer.getInstance();
    }

    public MusicItemInfo getCurrentInfo() {
        return player().getCurrentMusic();
    }

    public MusicItemInfo getCurrentItem() {
        return player().getCurrentMusic();
    }

    public MusicItemInfo getCurrentMusic() {
        return player().getCurrentMusic();
    }

    public SourceInfo getSourceInfo() {
        return player().getSourceInfo();
    }

    public boolean isLoading() {
        return player().isLoading();
    }

    public boolean isPlaying() {
        return player().isPlaying();
    }

    public int getCurrentPosition() {
        return player().getCurrentPosition();
    }

    public int getDuration() {
        return player().getDuration();
    }

    public int getBufferPercent() {
        return player().getBufferPercentage();
    }

    public int getAudioSessionId() {
        return player().getAudioSessionId();
    }

    public void seekTo(int position) {
        player().seekTo(position);
    }

    public void togglePlay() {
        player().togglePlayPause();
    }

    /** Plays the item from the start, or from its saved position when fromStart is false. */
    public void play(MusicItemInfo item, boolean fromStart) {
        if (fromStart) {
            player().playAt(item, 0);
        } else {
            player().playWith(item, 0);
        }
    }

    public MusicItemInfo playNext() {
        return player().playNext();
    }

    public MusicItemInfo playPrevious() {
        return player().playPrevious();
    }

    public Resolution getResolution() {
        return player().getResolution();
    }

    public void setResolution(Resolution resolution) {
        player().setResolution(resolution);
    }

    /** Music items play without a view; a video shows in the group. */
    public void switchPlayMode(IPlayerDelegate.PlayMode playMode, ViewGroup group) {
        player().switchPlayMode(playMode, group, group == null ? MediaPlayer.PlayTypeMode.MUSIC : MediaPlayer.PlayTypeMode.VIDEO);
    }

    /** Shows the player's view in the group. */
    public void setVideoContainer(ViewGroup group) {
        player().getPlayerContainer().showInGroup(group, true);
    }

    /** True while the player's view sits in a group on screen. */
    public boolean isVideoContainerAttached() {
        return player().getPlayerContainer().getRootView().getParent() != null;
    }
}
