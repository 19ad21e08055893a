/*
 * Forwards the WebView's load progress, reported from 0 to 100, into the shorts screen's progress
 * bar.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galvalia.app.youtube.ui.YTReelWebViewActivity;

/**
 * Shows the shorts page's loading progress, hidden once it loaded.
 */
public class BrowserChromeClient extends WebChromeClient {
    private final YTReelWebViewActivity activity;

    public BrowserChromeClient(YTReelWebViewActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
        // The bar hides at 100 and shows again whenever a later load reports less, such as when a
        // new page starts.
        activity.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
