/*
 * Pairs a player with the item about to be resolved and, when run, hands both to
 * MediaPlayer.dispatchParseStart. The fields are final, so an instance sends the same notice each
 * time it runs.
 */
package playback;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Tells the parse listeners that resolving the item started.
 */
public class PlayInfoNotifyTask implements Runnable {
    private final MediaPlayer player;
    private final MusicItemInfo musicInfo;

    public PlayInfoNotifyTask(MediaPlayer player, MusicItemInfo musicInfo) {
        this.player = player;
        this.musicInfo = musicInfo;
    }

    @Override
    public void run() {
        MediaPlayer.dispatchParseStart(player, musicInfo);
    }
}
