/*
 * Shows search results in a WebView it creates itself. search() loads the remote URL format filled
 * with the encoded query. If the view does not exist yet, it stores the query, and onViewCreated
 * runs it once the view is there. An automatic search for the query already shown is skipped.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import config.RemoteConfig;
import http.HttpManager;

/**
 * The web page of the search results: the web search engine's results for the query, a remote
 * setting ("search"/"web_search_url") that takes the query.
 */
public class WebSearchFragment extends Fragment implements SearchableFragment {
    public WebView webView;
    private String query;
    /**
     * Holds only the latest query asked for before the view existed; an earlier one is
     * overwritten.
     */
    private String pendingQuery;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pendingQuery != null) {
            String q = pendingQuery;
            // Cleared before searching, so the stored query runs once even if the view is created
            // again later.
            pendingQuery = null;
            search(q, false);
        }
    }

    @Override
    public void search(String query, boolean autoSearch) {
        // Only automatic calls skip a repeat; a user search reloads even the same query.
        if (TextUtils.isEmpty(query) || (autoSearch && query.equals(this.query))) {
            return;
        }
        if (webView == null) {
            pendingQuery = query;
            return;
        }
        this.query = query;
        // For the query "cats & dogs", Uri.encode gives "cats%20%26%20dogs", which replaces %s in
        // the format before HttpManager resolves the address.
        String format = RemoteConfig.getString(null, "https://www.google.com/search?q=%s", "search", "web_search_url");
        webView.loadUrl(HttpManager.resolveUrl(String.format(format, Uri.encode(query))));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // Destroyed and set to null, so a search after this point is stored as pending instead
            // of using a dead view.
            webView.destroy();
            webView = null;
        }
    }
}
