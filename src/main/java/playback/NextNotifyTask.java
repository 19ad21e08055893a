/*
 * Binds a player, the item that became current and an async flag, and forwards all three to
 * MediaPlayer.dispatchPlayNext when run, so the notice can be posted as a Runnable.
 */
package playback;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Tells the queue listeners that the next item started.
 */
public class NextNotifyTask implements Runnable {
    private final MediaPlayer player;
    private final MusicItemInfo musicInfo;
    private final boolean isAsync;

    public NextNotifyTask(MediaPlayer player, MusicItemInfo musicInfo, boolean isAsync) {
        this.player = player;
        this.musicInfo = musicInfo;
        this.isAsync = isAsync;
    }

    @Override
    public void run() {
        MediaPlayer.dispatchPlayNext(player, musicInfo, isAsync);
    }
}
