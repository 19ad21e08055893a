package provider;

import android.net.Uri;

import com.torlabex.download.engine.db.MusicItemContract;

/**
 * The music item table under the name the playlist sheet uses.
 */
public final class MusicItemTable {
    public static final Uri CONTENT_URI = MusicItemContract.CONTENT_URI;

    private MusicItemTable() {
    }
}
