/*
 * Displays a web page whose address and optional title arrive as intent extras. The screen closes
 * at once when no address is given.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.mp4mp3.R;

import core.BaseActivity;

public class WebViewActivity extends BaseActivity {

    @BindView
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wa_webview_activity);

        // A null or empty "url" finishes the activity before anything loads; the return stops the
        // rest of onCreate.
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        // The toolbar keeps its default title when "title" is absent or empty.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        }

        // The address is loaded exactly as received.
        mWebView.loadUrl(url);
    }

}
