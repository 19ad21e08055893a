/*
 * Holds the state of one playback request after its source is resolved and hands it to
 * MediaPlayer.onSourceResolved when run.
 */
package playback;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Starts playback on the main thread once the source is resolved.
 */
public class SourceResolvedCallback implements Runnable {
    private final MediaPlayer player;
    private final boolean needResolve;
    /**
     * Stored by reference, so this is the same array the request was built with; writes made to it
     * after construction show up here.
     */
    private final boolean[] playModeChanged;
    private final boolean newMusic;
    private final MusicItemInfo musicInfo;
    private final int startPosition;
    private final boolean newEntry;

    /**
     * The parameter order differs from MediaParseTask: musicInfo comes after newMusic here, not
     * second. Arguments must be placed by name, not copied positionally, when building one from
     * the other.
     */
    public SourceResolvedCallback(MediaPlayer player, boolean needResolve, boolean[] playModeChanged, boolean newMusic, MusicItemInfo musicInfo, int startPosition, boolean newEntry) {
        this.player = player;
        this.needResolve = needResolve;
        this.playModeChanged = playModeChanged;
        this.newMusic = newMusic;
        this.musicInfo = musicInfo;
        this.startPosition = startPosition;
        this.newEntry = newEntry;
    }

    @Override
    public void run() {
        MediaPlayer.onSourceResolved(player, needResolve, playModeChanged, newMusic, musicInfo, startPosition, newEntry);
    }
}
