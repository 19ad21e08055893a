/*
 * Passes each page address to YTWebLoginActivity.checkLoginComplete twice: when loading starts and
 * again when it finishes. The check must therefore handle being called more than once for the same
 * address.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvalia.app.youtube.ui.YTWebLoginActivity;

/**
 * Checks each page of the web sign-in for the end of signing in.
 */
public class WebViewClientImpl extends WebViewClient {
    private final YTWebLoginActivity activity;

    public WebViewClientImpl(YTWebLoginActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        YTWebLoginActivity.checkLoginComplete(activity, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        YTWebLoginActivity.checkLoginComplete(activity, url);
    }
}
