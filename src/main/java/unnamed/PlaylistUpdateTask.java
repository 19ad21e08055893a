package unnamed;

import com.torlabex.whatsapp.sticker.base.Framework;

/**
 * Stores the number of videos of a saved playlist once its items loaded.
 */
public class PlaylistUpdateTask implements Runnable {
    private final String browseId;
    private final int count;

    public PlaylistUpdateTask(String browseId, int count, int action) {
        this.browseId = browseId;
        this.count = count;
    }

    @Override
    public void run() {
        LibraryHelper.updateSongCount(Framework.getContext(), browseId, count);
    }
}
