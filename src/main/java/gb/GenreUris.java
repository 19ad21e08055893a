package gb;

import android.net.Uri;

import com.dalmelia.lib.uitls.AppHolder;
import com.torlabex.download.engine.db.DownloadProvider;

/** The genre table: one row per genre of a library song (music_item_id, name). */
public final class GenreUris {
    public static final String TABLE = "genre";
    public static final Uri CONTENT_URI = DownloadProvider.tableUri(AppHolder.getContext(), TABLE);

    private GenreUris() {
    }
}
