/*
 * Forwards each progress update to WebViewActivity's progress bar when the case number is 2. Any
 * other case or activity gets only the default WebChromeClient behavior.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torlabex.whatsapp.sticker.ui.WebViewActivity;

/**
 * The page-progress client of a web screen (2: WebViewActivity): the progress bar shows the load
 * progress and hides at 100.
 */
public final class ActivityWebChromeClient extends WebChromeClient {
    private final Activity activity;
    private final int caseNumber;

    public ActivityWebChromeClient(Activity activity, int caseNumber) {
        this.activity = activity;
        this.caseNumber = caseNumber;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (caseNumber == 2 && activity instanceof WebViewActivity) {
            WebViewActivity webActivity = (WebViewActivity) activity;
            webActivity.loadProgressBar.setProgress(newProgress);
            // A value of 37 shows the bar at 37 and keeps the layout visible; 100 hides the whole
            // layout.
            webActivity.progressBarLayout.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
