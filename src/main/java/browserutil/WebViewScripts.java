/*
 * Holds one script that reports each video and image source of a page once to the AEVideoObj
 * bridge and rescans on every DOM change, and a second script that stops that observer.
 */
package browserutil;

import android.webkit.WebView;

/**
 * The scripts run in each loaded page: they report the page's videos and pictures to the
 * "AEVideoObj" bridge, now and as the page adds more.
 */
public final class WebViewScripts {
    /**
     * The window.__aeObserver guard makes a second injection into the same page do nothing, and
     * seen skips sources already reported.
     */
    static final String SNIFF = "(function(){if(window.__aeObserver)return;"
            + "var seen={};function report(type,src){if(src&&!seen[src]){seen[src]=1;AEVideoObj.onMediaFound(type,src);}}"
            + "function scan(){document.querySelectorAll('video,video source').forEach(function(v){report('video/mp4',v.src);});"
            + "document.querySelectorAll('img').forEach(function(i){report('image/jpeg',i.src);});}"
            + "scan();window.__aeObserver=new MutationObserver(scan);"
            + "window.__aeObserver.observe(document.documentElement,{childList:true,subtree:true});})();";
    /**
     * Clearing the guard lets SNIFF start again on the next injection.
     */
    static final String CLEAR = "(function(){if(window.__aeObserver){window.__aeObserver.disconnect();window.__aeObserver=null;}})();";

    private WebViewScripts() {
    }

    public static void injectScripts(WebView webView, String url) {
        // Only http and https pages get the script.
        if (webView != null && url != null && url.startsWith("http")) {
            webView.evaluateJavascript(SNIFF, null);
        }
    }

    public static void clearScripts(WebView webView) {
        if (webView != null) {
            webView.evaluateJavascript(CLEAR, null);
        }
    }
}
