/*
 * Connects the status view's retry button to the play screen by calling its loadData with both
 * flags true on each press.
 */
package unnamed;

import com.galvalia.app.youtube.music.ui.view.YTStatusView;
import com.galvalia.app.youtube.ui.YTVideoPlayActivity;

/**
 * Loads the related videos again after a failure.
 */
public class VideoRetryListener implements YTStatusView.OnRetryListener {
    private final YTVideoPlayActivity activity;

    public VideoRetryListener(YTVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadData(true, true);
    }
}
