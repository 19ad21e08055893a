/*
 * Parses a playlist page into one page of items, with only the first flag on. Along the way it
 * copies the header's title, video count, description and editability into the YTPlaylist given at
 * construction.
 */
package b6;

import android.text.TextUtils;

import com.galvalia.app.youtube.api.model.YTPlaylist;
import com.galvalia.app.youtube.api.util.YTApiRequests;

import org.json.JSONObject;

/**
 * A playlist's page: its videos, and what its header tells of the playlist, which fills in the
 * playlist.
 */
public class PlaylistParser extends YTApiRequests.Parser {
    /**
     * May be null; the header is then skipped and only the page is returned.
     */
    private final YTPlaylist playlist;

    public PlaylistParser(YTPlaylist playlist) {
        this.playlist = playlist;
    }

    @Override
    public Object parse(String body) throws Exception {
        JSONObject root = json(body);
        JSONObject header = first(root, "playlistHeaderRenderer");
        if (header != null && playlist != null) {
            // A title the caller already set is kept; the header's title fills it only when it is
            // null or empty.
            playlist.title = TextUtils.isEmpty(playlist.title) ? text(header, "title") : playlist.title;
            playlist.videoCount = text(header, "numVideosText");
            playlist.description = text(header, "descriptionText");
            // The presence of an editableDetails key alone marks the playlist as the user's own,
            // whatever its value.
            playlist.isCreatedMySelf = header.has("editableDetails");
        }
        return page(items(root, true, false, false, false), root);
    }
}
