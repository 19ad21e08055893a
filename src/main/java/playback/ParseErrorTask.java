/*
 * Carries the player, the failed item and the PlayParseException raised for it, and passes them to
 * MediaPlayer.notifyParseFail when run. Nothing is checked here, so null values reach the receiver
 * as they are.
 */
package playback;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.player.provider.PlayParseException;

/**
 * Tells the parse listeners that resolving the item failed.
 */
public class ParseErrorTask implements Runnable {
    private final MediaPlayer player;
    private final MusicItemInfo musicInfo;
    private final PlayParseException exception;

    public ParseErrorTask(MediaPlayer player, MusicItemInfo musicInfo, PlayParseException exception) {
        this.player = player;
        this.musicInfo = musicInfo;
        this.exception = exception;
    }

    @Override
    public void run() {
        MediaPlayer.notifyParseFail(player, musicInfo, exception);
    }
}
