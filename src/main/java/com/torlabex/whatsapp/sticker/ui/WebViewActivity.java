/*
 * Loads the URL from the launching intent's "url" extra into a WebView and finishes at once if
 * that extra is null or empty. If the "title" extra is present, it becomes the toolbar title. Page
 * events go to chrome and view clients built from this activity with index 2. The back key steps
 * back through the WebView's history before the activity's default handling takes over.
 */
package com.torlabex.whatsapp.sticker.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.mp4mp3.R;

import unnamed.ActivityWebChromeClient;
import unnamed.ActivityWebViewClient;
import unnamed.BaseTitleActivity;

public class WebViewActivity extends BaseTitleActivity {

    public WebView webView;
    public long startTime;

    public ProgressBar loadProgressBar;
    public ViewGroup progressBarLayout;


    @Override
    public final boolean shouldShowAds() {
        return false;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of a back press is caught, so holding the key does not step
        // back several pages.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_webview_activity);

        webView = findViewById(R.id.webView);
        progressBarLayout = findViewById(R.id.progressBarLL);
        loadProgressBar = findViewById(R.id.loadProgressBar);

        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        }
        // Taken just before the clients are attached and the page load starts.
        startTime = System.currentTimeMillis();

        webView.setWebChromeClient(new ActivityWebChromeClient(this, 2));
        webView.setWebViewClient(new ActivityWebViewClient(this, 2));

        webView.loadUrl(url);
    }
}
