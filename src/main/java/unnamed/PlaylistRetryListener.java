/*
 * Holds the playlist videos activity and, each time the status view reports a retry, has it load
 * its data again with the flag set to true.
 */
package unnamed;

import com.galvalia.app.youtube.music.ui.view.YTStatusView;
import com.galvalia.app.youtube.ui.YTPlaylistVideosActivity;

/**
 * Loads a playlist's videos again after a failure.
 */
public class PlaylistRetryListener implements YTStatusView.OnRetryListener {
    private final YTPlaylistVideosActivity activity;

    public PlaylistRetryListener(YTPlaylistVideosActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadData(true);
    }
}
