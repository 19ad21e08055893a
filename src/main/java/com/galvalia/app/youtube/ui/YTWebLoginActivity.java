/*
 * Hosts a WebView sign-in page for the video site and reports when sign-in finishes. onCreate
 * enables JavaScript, loads the sign-in URL and attaches WebView and Chrome clients built from
 * this activity. Cookies, including third-party ones, are accepted so the session the page sets is
 * kept. The static checkLoginComplete takes the activity and a URL; the first URL that
 * YTLoginHelper accepts stops loading, shows a toast, sets RESULT_OK, finishes and sends a local
 * login broadcast. Any options menu item opens a LoginInfoDialog.
 */
package com.galvalia.app.youtube.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mp4mp3.R;
import com.dalmelia.lib.logger.SLogger;

import np.NPFog;

import unnamed.ActivityCallbacks;
import unnamed.BaseActivity;
import unnamed.EventReporter;
import unnamed.LocalBroadcaster;
import unnamed.LoginInfoDialog;
import unnamed.StyledToast;
import unnamed.WebChromeClientImpl;
import unnamed.WebViewClientImpl;
import unnamed.YTHelper;
import unnamed.YTLoginHelper;

public class YTWebLoginActivity extends BaseActivity {

    public ViewGroup container;
    public WebView webView;
    public long startTime;
    public boolean loginCompleted = false;

    @Override
    public final void finish() {
        super.finish();
        // Both animations 0, so the screen closes without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public final boolean isFeatureEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790911));
        container = findViewById(NPFog.d(2114463444));

        // The title string is formatted with the site name from YTHelper as its argument.
        setTitle(getString(NPFog.d(2115184839), YTHelper.getSiteName()));

        startTime = System.currentTimeMillis();

        webView = findViewById(NPFog.d(2114462861));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.loadUrl("https://accounts.google.com/ServiceLogin?service=youtube&uilel=3&passive=true&continue=https://m.youtube.com/signin?action_handle_signin=true&app=m");
        webView.setWebViewClient(new WebViewClientImpl(this, 1));
        webView.setWebChromeClient(new WebChromeClientImpl(this, 4));

        // Third-party cookie acceptance is set per WebView and must be enabled on this one
        // explicitly; the sign-in URL continues to a page on another domain.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        CookieManager.getInstance().setAcceptCookie(true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.yt_login, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked, so every menu item opens the info dialog; returning true
        // marks the selection as handled.
        LoginInfoDialog infoDialog = new LoginInfoDialog(this);
        infoDialog.listener = new ActivityCallbacks(this, 23);
        infoDialog.show();
        return true;
    }

    public static void checkLoginComplete(YTWebLoginActivity activity, String url) {
        // loginCompleted makes the success path run once: any later URL that also matches is
        // ignored.
        if (!activity.loginCompleted && YTLoginHelper.isLoginCompleted(url)) {
            SLogger.du("check third login complete", "url", url);
            activity.loginCompleted = true;
            // Stop the WebView first so the page does not keep loading after success.
            activity.webView.stopLoading();
            StyledToast.make(activity, activity.getString(NPFog.d(2115183751))).show();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();

            // finish() only schedules teardown, so the activity is still usable as a context for
            // the broadcast; YTBaseView registers for this same action string.
            Intent intent = new Intent();
            intent.setAction("com.galvalia.action.yt.login");
            LocalBroadcaster.getInstance(activity).send(intent);

            EventReporter.report("YT_login_completed");
        }
    }
}
