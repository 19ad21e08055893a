package data;

import android.net.Uri;

import com.torlabex.download.engine.db.PlayListContract;

/**
 * The library's playlists; a change of any of them is told under CHANGE_KEY.
 */
public final class PlaylistStore {
    public static final Uri CHANGE_KEY = PlayListContract.CONTENT_URI;

    private PlaylistStore() {
    }
}
