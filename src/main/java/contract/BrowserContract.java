package contract;

import android.webkit.WebResourceError;
import android.webkit.WebView;

/** What the WebView clients and the sniffer need from the browser page. */
public interface BrowserContract {
    WebView getWebView();

    String getUrl();

    void setUrl(String url);

    void showError(WebResourceError error);
}
