package gb;

import android.content.Context;

import com.torlabex.download.engine.db.PlayListDao;
import com.torlabex.download.engine.db.PlayListInfo;

import java.util.ArrayList;
import java.util.List;

/** The stored playlists as playlist-tab rows. */
public final class PlaylistManager {
    private PlaylistManager() {
    }

    /**
     * The playlists of the playlist table (optionally narrowed by selection), with their song
     * counts. The list can be changed by the caller.
     */
    public static List<PlaylistItem> getAllPlaylists(Context context, String selection, String[] selectionArgs) {
        List<PlaylistItem> items = new ArrayList<>();
        List<PlayListInfo> playlists = selection == null ? PlayListDao.getAllPlaylists(context)
                : PlayListDao.queryPlaylists(context, selection, selectionArgs);
        for (PlayListInfo info : playlists) {
            PlaylistItem item = new PlaylistItem();
            item.id = info.id;
            item.title = info.name;
            item.posterUrl = info.artworkUrl;
            item.count = MusicDbHelper.countItems(context, "play_list_id=" + info.id, "_id");
            items.add(item);
        }
        return items;
    }
}
