package b6;

import com.galvalia.app.youtube.api.model.YTPlaylist;

/**
 * A page of a playlist's items from a browse request, read like the playlist's page.
 */
public class CloudSyncConfig extends PlaylistParser {
    public CloudSyncConfig(YTPlaylist playlist) {
        super(playlist);
    }
}
