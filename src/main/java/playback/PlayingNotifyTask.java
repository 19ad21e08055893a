/*
 * Pairs a player with the item now playing and forwards both to MediaPlayer.dispatchPlay when run,
 * holding the two references and nothing else.
 */
package playback;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Tells the playback listeners that the item plays.
 */
public class PlayingNotifyTask implements Runnable {
    private final MediaPlayer player;
    private final MusicItemInfo musicInfo;

    public PlayingNotifyTask(MediaPlayer player, MusicItemInfo musicInfo) {
        this.player = player;
        this.musicInfo = musicInfo;
    }

    @Override
    public void run() {
        MediaPlayer.dispatchPlay(player, musicInfo);
    }
}
