/*
 * Writes the played playlist's id and the current time to the shared preferences in one editor, so
 * both keys change together.
 */
package history;

import android.content.Context;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.torlabex.download.engine.db.PlayListInfo;

/**
 * Remembers the last played playlist and when it was played.
 */
public final class PlaylistHistory {
    private PlaylistHistory() {
    }

    /**
     * playlist must not be null; apply writes the values to disk in the background.
     */
    public static void record(Context context, PlayListInfo playlist) {
        SharePreferenceManager.getPrefs().edit()
                .putLong("playlist_history_id", playlist.id)
                .putLong("playlist_history_time", System.currentTimeMillis())
                .apply();
    }
}
