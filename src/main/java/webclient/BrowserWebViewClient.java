/*
 * Routes WebView navigation. Both shouldOverrideUrlLoading variants funnel into the String one,
 * which loads only http, https and about addresses in place and sends anything else to another app
 * as an Intent. Load errors reach the browser contract only when they hit the main frame.
 */
package webclient;

import android.content.Intent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

import com.dalmelia.lib.uitls.AppUtils;

import contract.BrowserContract;

/**
 * Keeps web pages in the WebView and hands other schemes (market:, intent:, mailto: ...) to the
 * apps that take them. A failing main page shows the browser's error view.
 */
public class BrowserWebViewClient extends WebViewClient {
    protected final BrowserContract mBrowser;

    public BrowserWebViewClient(BrowserContract browser) {
        mBrowser = browser;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Converting the request to its URL string lets both API variants share one decision path.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the page itself. The match is case-sensitive, so
        // an address starting with "HTTPS:" takes the Intent branch.
        if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("about:")) {
            return false;
        }
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            // An unparsable URI is dropped; returning true still stops the WebView from trying to
            // load it.
            return true;
        }
        // Clearing the component and the selector means the intent is matched only by its action,
        // data and categories, so a URI cannot name the exact activity to launch.
        intent.setComponent(null);
        intent.setSelector(null);
        AppUtils.startActivitySafely(view.getContext(), intent);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failed subresources, such as an image, are ignored; only a failed main document shows
        // the error view.
        if (request.isForMainFrame()) {
            mBrowser.showError(error);
        }
    }
}
