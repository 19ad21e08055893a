package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvalia.app.youtube.music.ui.view.YTStatusView;
import com.galvalia.app.youtube.ui.YTHistoryActivity;

/**
 * Loads the watch history again, after a failure or a pull to refresh.
 */
public class HistoryRefreshListener implements YTStatusView.OnRetryListener, SwipeRefreshLayout.OnRefreshListener {
    private final YTHistoryActivity activity;

    public HistoryRefreshListener(YTHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadData(true);
    }

    @Override
    public void onRefresh() {
        activity.loadData(true);
    }
}
