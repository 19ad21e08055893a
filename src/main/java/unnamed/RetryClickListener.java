package unnamed;

import com.galvalia.app.youtube.music.ui.view.YTStatusView;
import com.torlabex.music.ui.AddSongsThirdPlaylistItemsActivity;
import com.torlabex.music.ui.AddVideosThirdPlaylistItemsActivity;

/**
 * A status view's retry: loads the list again from its first page (1 the songs of a third-party
 * playlist, 2 its videos).
 */
public class RetryClickListener implements YTStatusView.OnRetryListener {
    private final Object target;
    private final int action;

    public RetryClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onRetry() {
        switch (action) {
            case 1:
                ((AddSongsThirdPlaylistItemsActivity) target).loadMore(true);
                break;
            case 2:
                ((AddVideosThirdPlaylistItemsActivity) target).loadMore(true);
                break;
        }
    }
}
