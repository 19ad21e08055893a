/*
 * Exposes the music item table's content URI, taken unchanged from MusicItemContract.
 */
package gb;

import android.net.Uri;

import com.torlabex.download.engine.db.MusicItemContract;

/** The music item table. */
public final class MusicUris {
    public static final Uri CONTENT_URI = MusicItemContract.CONTENT_URI;

    private MusicUris() {
    }
}
