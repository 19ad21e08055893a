/*
 * Freezes the seven arguments of one parse request when built and replays them in the same order
 * to MediaPlayer.parsePlayableSource when run. That lets the request be posted to any executor or
 * handler that accepts a Runnable.
 */
package playback;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Resolves the item's playable source off the main thread.
 */
public class MediaParseTask implements Runnable {
    private final MediaPlayer player;
    private final boolean needResolve;
    private final MusicItemInfo musicInfo;
    /**
     * The array is stored by reference, not copied, so writes to it by the creator or the receiver
     * after construction are visible to both.
     */
    private final boolean[] playModeChanged;
    private final boolean newMusic;
    private final int startPosition;
    private final boolean newEntry;

    public MediaParseTask(MediaPlayer player, boolean needResolve, MusicItemInfo musicInfo, boolean[] playModeChanged, boolean newMusic, int startPosition, boolean newEntry) {
        this.player = player;
        this.needResolve = needResolve;
        this.musicInfo = musicInfo;
        this.playModeChanged = playModeChanged;
        this.newMusic = newMusic;
        this.startPosition = startPosition;
        this.newEntry = newEntry;
    }

    @Override
    public void run() {
        MediaPlayer.parsePlayableSource(player, needResolve, musicInfo, playModeChanged, newMusic, startPosition, newEntry);
    }
}
