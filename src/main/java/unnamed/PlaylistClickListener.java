/*
 * Reads the playlist from the add-songs or add-videos screen and takes the picked items from that
 * playlist's cache entry, all on the UI thread. The inserts then run on a worker thread, one call
 * per item. The finish is posted back to the UI thread only after the loop ends.
 */
package unnamed;

import android.view.View;

import com.dalmelia.lib.uitls.ThreadUtils;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.music.ui.AddSongsPlaylistActivity;
import com.torlabex.music.ui.AddVideosPlaylistActivity;

import java.util.List;

/**
 * The confirm button of an add-to-playlist screen (3 songs, 4 videos): adds the picked items to
 * the playlist off the main thread, then closes the screen.
 */
public class PlaylistClickListener implements View.OnClickListener {
    private final Object target;
    private final int action;

    public PlaylistClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        MusicBaseActivity activity = (MusicBaseActivity) target;
        // Any action other than 3 is read as the add-videos screen. A target of the other screen
        // type throws ClassCastException at this cast.
        PlayListInfo playlist = action == 3 ? ((AddSongsPlaylistActivity) target).playlist
                : ((AddVideosPlaylistActivity) target).playlist;
        List<MusicItemInfo> picked = PlaylistCache.get(playlist).getSelected();
        ThreadUtils.execute(() -> {
            for (MusicItemInfo item : picked) {
                MusicLibraryUtil.addToPlaylist(playlist.id, activity.getApplicationContext(), item);
            }
            ThreadUtils.runOnUiThread(activity::finish);
        }, true);
    }
}
