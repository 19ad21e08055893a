/*
 * Runs as a background job that reads playlist rows from the database and hands the result to the
 * UI thread for display. For the songs and videos screens, loadPickList gathers the other
 * playlists of the same kind followed by library items missing from the target playlist, and show
 * installs them and registers the adapter for refreshes of that playlist. For a source playlist
 * the items are installed directly.
 */
package unnamed;

import com.dalmelia.lib.uitls.ThreadUtils;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListDao;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.music.ui.AddSongsPlaylistActivity;
import com.torlabex.music.ui.AddSongsPlaylistItemsActivity;
import com.torlabex.music.ui.AddVideosPlaylistActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import gb.MusicDbHelper;

/**
 * Loads an add-to-playlist list off the main thread and shows it: 8 the songs screen, 11 the
 * videos screen (the other playlists of that kind, then the library items not yet in the target),
 * 9 the items of a source playlist.
 */
public class LoadPlaylistTask implements Runnable {
    private final Object target;
    private final int action;

    public LoadPlaylistTask(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 8: {
                AddSongsPlaylistActivity activity = (AddSongsPlaylistActivity) target;
                List items = loadPickList(activity, activity.playlist, MusicItemInfo.MEDIA_TYPE_MUSIC);
                show(activity.songAdapter, items);
                break;
            }
            case 11: {
                AddVideosPlaylistActivity activity = (AddVideosPlaylistActivity) target;
                List items = loadPickList(activity, activity.playlist, MusicItemInfo.MEDIA_TYPE_VIDEO);
                show(activity.videoAdapter, items);
                break;
            }
            case 9: {
                AddSongsPlaylistItemsActivity activity = (AddSongsPlaylistItemsActivity) target;
                List<MusicItemInfo> items = PlayListDao.queryMusicItems(activity, "play_list_id=?",
                        new String[]{String.valueOf(activity.playlist.id)});
                // Adapters are only touched on the UI thread; the query above ran on the calling
                // thread.
                ThreadUtils.runOnUiThread(() -> {
                    activity.songAdapter.items = items;
                    activity.songAdapter.notifyDataSetChanged();
                });
                break;
            }
        }
    }

    private static void show(PlaylistAdapter adapter, List items) {
        ThreadUtils.runOnUiThread(() -> {
            adapter.items = items;
            adapter.notifyDataSetChanged();
            // Registering under the playlist's cache key ties later refreshes of that key to this
            // adapter's notifyDataSetChanged.
            PlaylistCache cache = PlaylistCache.get(adapter.playlist);
            PlaylistRegistry.getInstance().register(adapter.activity, cache.key, adapter::notifyDataSetChanged);
        });
    }

    private static List loadPickList(android.content.Context context, PlayListInfo playlist, int mediaType) {
        List items = new ArrayList<>();
        boolean videos = mediaType == MusicItemInfo.MEDIA_TYPE_VIDEO;
        for (PlayListInfo other : PlayListDao.getAllPlaylists(context)) {
            // Skips the target itself and any playlist of the other media kind, so the videos
            // screen lists only video playlists.
            if (other.id != playlist.id && other.isVideoPlaylist() == videos) {
                items.add(other);
            }
        }
        // Seeding seen with the target's items makes the library loop keep only items not already
        // in it, and seen.add returning false also drops library duplicates with the same key: if
        // the target holds keys A and B and the library A, C, C, only the first C is added.
        Set<String> seen = new HashSet<>();
        for (MusicItemInfo item : PlayListDao.queryMusicItems(context, "play_list_id=?", new String[]{String.valueOf(playlist.id)})) {
            seen.add(PlaylistCache.keyOf(item));
        }
        List<MusicItemInfo> library = MusicDbHelper.queryMusicList(context, "media_type=" + mediaType, null);
        for (MusicItemInfo item : library) {
            if (seen.add(PlaylistCache.keyOf(item))) {
                items.add(item);
            }
        }
        return items;
    }
}
