package gb;

import android.net.Uri;

import com.torlabex.download.engine.db.PlayListContract;

/** What si.ReceiverManager watches for the music library. */
public final class ReceiverAction {
    /** The playlist table: every insert, update and delete of a playlist notifies it. */
    public static final Uri ACTION_PLAYLIST_CHANGED = PlayListContract.CONTENT_URI;

    private ReceiverAction() {
    }
}
