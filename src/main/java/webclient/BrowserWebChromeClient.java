package webclient;

import android.webkit.WebChromeClient;

import contract.BrowserContract;

/** The browser page's WebChromeClient; the page overrides what it shows. */
public class BrowserWebChromeClient extends WebChromeClient {
    protected final BrowserContract mBrowser;

    public BrowserWebChromeClient(BrowserContract browser) {
        mBrowser = browser;
    }
}
