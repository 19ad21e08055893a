package browserutil;

import android.text.TextUtils;
import android.webkit.WebView;

import com.dalmelia.lib.uitls.ThreadUtils;

import browserdata.BrowserPrefs;
import contract.BrowserContract;

/**
 * Collects the media that the page scripts report (through VideoObject) into the current page's
 * media list. Reports that arrive between reset and onPageLoaded are kept for the new page.
 */
public class VideoSniffer {
    private final BrowserContract mBrowser;
    private String mPageUrl;

    public VideoSniffer(BrowserContract browser) {
        mBrowser = browser;
    }

    public void reset() {
        mPageUrl = null;
    }

    public void onPageLoaded(String url) {
        mPageUrl = url;
    }

    /** Called on the bridge's thread; the record is made on the main thread. */
    public void onMediaFound(String mimeType, String src) {
        if (TextUtils.isEmpty(src) || src.startsWith("blob:") || src.startsWith("data:")) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> {
            WebView webView = mBrowser.getWebView();
            String page = mPageUrl != null ? mPageUrl : mBrowser.getUrl();
            if (webView != null && page != null) {
                BrowserPrefs.saveDownload(webView.getContext(), mimeType, page, src);
            }
        });
    }
}
