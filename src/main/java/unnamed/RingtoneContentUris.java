package unnamed;

import android.net.Uri;

import com.dalmelia.lib.uitls.AppHolder;
import com.torlabex.download.engine.db.DownloadProvider;

/**
 * The ringtone table of DownloadProvider: name, artist, duration, cover, path, update_time,
 * unique_id, last_modify_time, syn_status.
 */
public final class RingtoneContentUris {
    public static final String TABLE = "ringtone";
    public static final Uri CONTENT_URI = DownloadProvider.tableUri(AppHolder.getContext(), TABLE);

    private RingtoneContentUris() {
    }
}
