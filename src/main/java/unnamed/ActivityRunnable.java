/*
 * Runs one deferred step that is chosen at construction. It either fades out a given text view or,
 * by action code, casts the target to a screen type and works directly on that screen's public
 * fields. Those fields must already be set up when the runnable runs.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dalmelia.lib.uitls.ThreadUtils;
import com.galvalia.app.youtube.api.model.YTChannel;
import com.galvalia.app.youtube.api.util.YTStoreHelper;
import com.galvalia.app.youtube.ui.YTSearchResultActivity;
import com.galvalia.app.youtube.ui.YTSubscriptionActivity;
import com.galvalia.app.youtube.ui.YTVideoPlayActivity;
import com.galvalia.app.youtube.ui.view.YTSearchResultPanel;
import com.torlabex.fb.download.ui.FloatWindowPermissionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps the screens run later: 9 notes the result pages after a search and hides the keyboard
 * (on the overlay permission screen: opens the page once the permission is granted),
 * 15 loads the subscribed channels (off the main thread), 18 starts
 * the video screen's video and its related list, and a title view fades out.
 */
public class ActivityRunnable implements Runnable {
    private final Object target;
    private final int action;
    private final TextView view;

    /**
     * The target's runtime type must match the action: 9 takes the overlay permission screen or
     * the search result screen, 15 the subscription screen and 18 the video screen.
     */
    public ActivityRunnable(Object target, int action) {
        this.target = target;
        this.action = action;
        this.view = null;
    }

    /**
     * The action is set to -1, but it is never read, because run() returns after the fade whenever
     * a view is present.
     */
    public ActivityRunnable(YTVideoPlayActivity activity, TextView view) {
        this.target = activity;
        this.action = -1;
        this.view = view;
    }

    @Override
    public void run() {
        if (view != null) {
            // The alpha goes from 1 to 0 over 500 ms; the view stays in the layout and is only
            // invisible afterward.
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            fadeOut.setDuration(500);
            fadeOut.start();
            return;
        }
        switch (action) {
            case 9: {
                if (target instanceof FloatWindowPermissionActivity) {
                    FloatWindowPermissionActivity permission = (FloatWindowPermissionActivity) target;
                    // When the permission is still missing, nothing happens and the screen stays
                    // open.
                    if (FloatPermissionChecker.isGranted(permission)) {
                        // The overlay permission was just granted: open the page and report success.
                        MediaUtils.openUrl(permission, permission.getIntent().getStringExtra("url"));
                        permission.setResult(Activity.RESULT_OK);
                        permission.finish();
                    }
                    break;
                }
                // Any target of action 9 that is not the permission screen is cast to the search
                // result screen.
                YTSearchResultActivity activity = (YTSearchResultActivity) target;
                activity.tabs = YTSearchResultPanel.collectFragments(activity.resultPanel);
                // The browse visibility follows the result pager's current page, read after the
                // tabs have been collected.
                activity.updateBrowseVisibility(activity.resultPanel.getPagerPosition());
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
                }
                break;
            }
            case 15: {
                YTSubscriptionActivity activity = (YTSubscriptionActivity) target;
                // The channels are read on whichever thread runs this runnable; only the view
                // updates are posted to the UI thread.
                List<YTChannel> channels = YTStoreHelper.getYTChannels();
                ThreadUtils.runOnUiThread(() -> {
                    // A null result becomes an empty list, so the adapter never holds null; null
                    // and empty both show the empty state.
                    activity.subscriptionAdapter.dataList = channels == null ? new ArrayList<>() : channels;
                    activity.subscriptionAdapter.notifyDataSetChanged();
                    if (channels == null || channels.isEmpty()) {
                        activity.statusView.showEmpty();
                    } else {
                        activity.statusView.dismiss();
                    }
                });
                break;
            }
            case 18: {
                YTVideoPlayActivity activity = (YTVideoPlayActivity) target;
                // A new related-list loader for the current item replaces the old one before
                // playback and loading begin.
                activity.loader = new RelatedLoader(activity.currentItem);
                // Playback starts at the intent's "position" extra, or at 0 when that extra is
                // absent.
                activity.playView.start(activity.currentItem, activity.getIntent().getIntExtra("position", 0));
                activity.loadData(true, true);
                break;
            }
            default:
                break;
        }
    }
}
