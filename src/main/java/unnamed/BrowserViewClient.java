package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvalia.app.youtube.ui.YTReelWebViewActivity;

/**
 * Keeps the shorts page's links inside it; the forward button shows once there is a page to go
 * forward to.
 */
public class BrowserViewClient extends WebViewClient {
    private final YTReelWebViewActivity activity;

    public BrowserViewClient(YTReelWebViewActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.firstLoad = false;
        activity.forwardButton.setEnabled(view.canGoForward());
    }
}
