/*
 * Casts the target to the screen the action names and reloads it. The subscriptions reload goes
 * through ActivityRunnable code 15 on TaskExecutor. The channel reloads are called directly on the
 * thread that fires the retry. A target of the wrong type throws ClassCastException.
 */
package unnamed;

import com.dalmelia.lib.uitls.TaskExecutor;
import com.galvalia.app.youtube.music.ui.view.YTStatusView;
import com.galvalia.app.youtube.ui.YTChannelDataActivity;
import com.galvalia.app.youtube.ui.YTChannelDetailActivity;
import com.galvalia.app.youtube.ui.YTSubscriptionActivity;

/**
 * Loads a screen again after a failure: 18 the subscriptions, 23 the channel data, 24 the
 * channel page.
 */
public class RetryListener implements YTStatusView.OnRetryListener {
    private final Object target;
    private final int action;

    public RetryListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onRetry() {
        switch (action) {
            case 18:
                // Code 15 selects the subscription load inside ActivityRunnable; TaskExecutor is
                // passed true with it.
                TaskExecutor.execute(new ActivityRunnable((YTSubscriptionActivity) target, 15), true);
                break;
            case 23:
                ((YTChannelDataActivity) target).loadChannelData();
                break;
            case 24:
                ((YTChannelDetailActivity) target).loadChannel();
                break;
            // Any other action leaves the retry without effect.
            default:
                break;
        }
    }
}
