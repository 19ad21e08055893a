/*
 * Passes each title the WebView reports to the login activity's subtitle, after the default
 * handling. The action argument is not kept.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galvalia.app.youtube.ui.YTWebLoginActivity;

/**
 * Shows the sign-in page's title as the screen's subtitle.
 */
public class WebChromeClientImpl extends WebChromeClient {
    private final YTWebLoginActivity activity;

    public WebChromeClientImpl(YTWebLoginActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setSubtitle(title);
    }
}
