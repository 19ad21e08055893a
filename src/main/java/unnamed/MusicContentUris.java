package unnamed;

import android.net.Uri;

import com.torlabex.download.engine.db.MusicItemContract;

/** The music item table of DownloadProvider. */
public final class MusicContentUris {
    public static final Uri CONTENT_URI = MusicItemContract.CONTENT_URI;

    private MusicContentUris() {
    }
}
