/*
 * Drives the page's web view history; any action other than 0 acts as forward.
 */
package unnamed;

import android.view.View;

import com.galvalia.app.youtube.ui.YTReelWebViewActivity;

/**
 * The shorts page's buttons: 0 goes back (closing the page at its first short), 1 forward.
 */
public class ReelClickListener implements View.OnClickListener {
    private final YTReelWebViewActivity activity;
    private final int action;

    public ReelClickListener(YTReelWebViewActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            // With no earlier page left in the history, back closes the activity instead.
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
            } else {
                activity.finish();
            }
        } else if (activity.webView.canGoForward()) {
            activity.webView.goForward();
        }
    }
}
