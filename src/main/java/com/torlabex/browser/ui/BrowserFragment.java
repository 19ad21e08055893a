/*
 * Hosts an in-app web page. The WebView is inflated from a ViewStub on the first loadUrl and then
 * wired to chrome and web clients, whose callbacks feed handlePageStarted, onLoadProgress and
 * handlePageFinished. Those three share the url, loading and loadError fields and drive the
 * progress bar, mask, stop/refresh icon, floating download view, history saving and the
 * PageListener. Image and video downloads and long-pressed images are recorded through
 * BrowserPrefs, while other downloads go to an outside app. On a YouTube URL for a non-VIP
 * account, the action button opens a YouTube search screen instead of reloading.
 */
package com.torlabex.browser.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvalia.app.youtube.ui.YTSearchResultActivity;
import com.torlabex.browser.ui.view.BrowserTopBarView;
import com.torlabex.download.engine.model.SourceInfo;
import com.torlabex.download.engine.ui.BrowserWebView;
import com.torlabex.download.engine.util.VideoObject;
import com.torlabex.download.engine.util.WebsiteMediaManager;
import com.torlabex.fb.download.ui.view.FloatDownloadView;

import base.BaseLazyFragment;
import browserdata.BrowserPrefs;
import browserdata.PageHistoryRecorder;
import contract.BrowserContract;
import checker.UrlChecker;
import display.ScreenUtils;
import logging.Logger;
import core.AppContext;
import apputil.AppUtils;
import browserutil.SiteRuleManager;
import browserutil.UrlRule;
import browserutil.UrlUtils;
import browserutil.VideoSniffer;
import browserutil.WebViewScripts;
import webclient.BrowserWebChromeClient;
import webclient.BrowserWebViewClient;
import res.DrawableIds;
import res.LayoutIds;
import res.ResIds;
import history.HistoryManager;
import config.AppConfig;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrowserFragment extends BaseLazyFragment implements BrowserContract {
    @BindView
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView
    ProgressBar mProgressBar;
    @BindView
    ViewGroup mErrorVG;
    @BindView
    ViewGroup mFullVideoContainer;
    @BindView
    BrowserTopBarView mBrowserTopBarView;
    @BindView
    View mMaskView;
    @BindView
    ImageView mActionIV;
    @BindView
    View mWebViewContentVG;
    @BindView
    ViewStub mWebViewStub;
    @BindView
    View mProgressVG;
    @BindView
    FloatDownloadView mFloatDownloadView;
    @BindView
    ViewGroup mProgressBarVG;

    /**
     * Null until initWebView inflates the stub. The public navigation methods return early while
     * it is null.
     */
    private BrowserWebView webView;
    /**
     * Address of the current page. It is replaced on each page start and finish, and read by the
     * YouTube checks, reload and download records.
     */
    public String url;

    /**
     * True from a page start or any progress update until the page finishes or is stopped. It
     * decides whether the action button stops or reloads.
     */
    private boolean loading = false;
    /**
     * Set only by a main-frame error and cleared at each page start. While it is true, neither of
     * the two HistoryManager.save calls runs.
     */
    private boolean loadError = false;

    private VideoSniffer videoSniffer;
    private PageListener pageListener;

    /**
     * Takes the q parameter from url. The lazy group before $ still has to reach the end of the
     * string, so everything after the first q= is taken, URL-decoded and cut at the first #.
     * Example: ...?q=cat%20video#top gives cat%20video#top, which decodes to cat video#top and is
     * returned as cat video. Returns empty for an empty url or when there is no q= match.
     */
    private String getSearchKeyword() {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String keyword = "";
        Matcher matcher = Pattern.compile("q=(.+?)$", Pattern.DOTALL).matcher(url);
        if (matcher.find()) {
            keyword = matcher.group(1);
        }
        if (TextUtils.isEmpty(keyword)) {
            matcher = Pattern.compile("q=(.+?)&", Pattern.DOTALL).matcher(url);
            if (matcher.find()) {
                keyword = matcher.group(1);
            }
        }
        if (!TextUtils.isEmpty(keyword)) {
            keyword = URLDecoder.decode(keyword);
        }
        if (keyword.contains("#")) {
            keyword = keyword.substring(0, keyword.indexOf("#"));
        }
        return keyword;
    }

    /**
     * Passes true to setBarsVisible, loads the blank home page with its back history cleared, then
     * tells the listener the home page is showing.
     */
    private void goHome() {
        setBarsVisible(true);
        loadBlankPage();
        if (pageListener != null) {
            pageListener.onSwitchHomePage();
        }
    }

    /**
     * Wires the WebView's chrome client, page client, download, long-press and scroll listeners to
     * this fragment's handlers.
     */
    private void setupWebView() {
        if (webView == null) {
            initWebView();
        }

        // A fresh sniffer for this WebView. Page start resets it and page finish hands it the
        // loaded url.
        videoSniffer = new VideoSniffer(this);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Exposes a VideoObject around the sniffer to page JavaScript under the name AEVideoObj.
        webView.addJavascriptInterface(new VideoObject(videoSniffer), "AEVideoObj");

        webView.setWebChromeClient(new BrowserWebChromeClient(this) {
            @Override
            public void onHideCustomView() {
                // The container is emptied before leaving full screen so the old video view is not
                // kept in it.
                mFullVideoContainer.setVisibility(View.GONE);
                mFullVideoContainer.removeAllViews();
                exitFullscreen();
                super.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The video view is shown in mFullVideoContainer while enterFullscreen hides the
                // bars.
                mFullVideoContainer.setVisibility(View.VISIBLE);
                mFullVideoContainer.addView(view);
                enterFullscreen();
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress reported with no current URL is dropped.
                if (view.getUrl() != null) {
                    BrowserFragment.this.onLoadProgress(view.getUrl(), progress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles and the about:blank title of the home page neither change the bar
                // title nor reach history.
                if (!TextUtils.isEmpty(title) && !"about:blank".equals(title) && getTopBar() != null) {
                    getTopBar().setTitle(title);
                    if (!loadError) {
                        HistoryManager.save(getContext(), view.getUrl(), title);
                    }
                }
            }
        });
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
        });
        webView.setWebViewClient(new BrowserWebViewClient(this) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                handlePageStarted(url);
            }

            @Override
            public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Cleared again in handlePageStarted. This callback also fires for failing
                // subresources, which do not stop history saving for the page.
                if (request.isForMainFrame()) {
                    loadError = true;
                }
            }
        });
        // Long-pressing an image records it for download and consumes the event.
        webView.setOnLongClickListener(v -> {
            return onImageLongPress(v);
        });
        webView.setOnScrollListener(t -> {
            onScrollChanged(t);
        });

        // Stores the WebView's default user agent string in preferences.
        String userAgent = webView.getSettings().getUserAgentString();
        BrowserPrefs.saveUserAgent(getContext(), userAgent);
    }

    /**
     * Making the stub visible inflates it. The BrowserWebView is then found by id and set up. When
     * the stub field is null nothing happens and webView stays null.
     */
    private void initWebView() {
        if (mWebViewStub != null) {
            long start = System.currentTimeMillis();
            mWebViewStub.setVisibility(View.VISIBLE);
            webView = (BrowserWebView) getView().findViewById(ResIds.webView);
            this.setupWebView();
            Logger.log("Init webView spent time " + (System.currentTimeMillis() - start));
        }
    }

    /**
     * Image and video types are stored as pending downloads with both the page url and the file
     * url. Any other type, including null, goes to an outside app through a browsable ACTION_VIEW
     * intent.
     */
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Logger.log("download url, url:" + url);

        if (mimeType != null && (mimeType.startsWith("image") || mimeType.startsWith("video"))) {
            BrowserPrefs.saveDownload(getContext(), mimeType, this.url, url);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            AppUtils.startActivitySafely(getContext(), intent);
        }
    }

    private boolean onImageLongPress(View v) {
        final String mimeType = "image/jpeg";
        WebView webView = (WebView) v;
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        // Returning true consumes the long press. Every image is saved as image/jpeg, whatever its
        // real format.
        if (hitTestResult != null && (hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE)) {
            saveLongPressImage(mimeType, hitTestResult.getExtra());
            return true;
        }
        return false;
    }

    /**
     * Pull-to-refresh works only while the page is scrolled to the top (t == 0), and never on URLs
     * containing the YouTube domain.
     */
    private void onScrollChanged(int t) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(t == 0);
            if (!TextUtils.isEmpty(this.url) && this.url.contains(AppConfig.getYoutubeDomain())) {
                mSwipeRefreshLayout.setEnabled(false);
            }
        }
    }

    /**
     * The spinner is dismissed at once, and load progress then shows in mProgressBar.
     */
    private void onSwipeRefresh() {
        reload();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Runs when progress reaches 100. The url is stored first so that isYoutubeSearch and the
     * sniffer see the finished page.
     */
    private void handlePageFinished(String url) {
        if (isViewDestroyed()) {
            return;
        }
        Logger.log("WebView-onPageFinished, url:" + url);

        setUrl(url);
        mMaskView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        // The refresh icon is the default. In YouTube-search mode it becomes the search icon,
        // matching what onRefreshClicked does in that mode.
        mActionIV.setImageResource(DrawableIds.iconRefresh);
        if (isYoutubeSearch()) {
            mActionIV.setImageResource(DrawableIds.iconSearch);
        }
        if (pageListener != null) {
            pageListener.onPageFinished(webView, url);
        }

        loading = false;
        getTopBar().setTitle(String.valueOf(webView.getTitle()));
        // Scripts are injected on every finished page, and onInvisible clears them.
        WebViewScripts.injectScripts(webView, url);
        if (!loadError) {
            HistoryManager.save(getContext(), url, "");
        }
        BrowserPrefs.saveLastUrl(url);

        PageHistoryRecorder.record(getActivity(), url);

        videoSniffer.onPageLoaded(this.url);
        updateFloatDownloadVisibility();
    }

    /**
     * Puts the UI into its loading state. loadUrl also calls it directly, before the WebView
     * reports the start, so the stop icon appears at once. Empty urls and destroyed views are
     * ignored.
     */
    private void handlePageStarted(String url) {
        if (isViewDestroyed() || TextUtils.isEmpty(url)) {
            return;
        }
        loadError = false;
        Logger.log("WebView-onPageStart, url:" + url);
        mErrorVG.setVisibility(View.GONE);
        updateFloatDownloadVisibility();
        mProgressBar.setVisibility(View.VISIBLE);
        mActionIV.setImageResource(DrawableIds.iconStop);
        mSwipeRefreshLayout.setEnabled(true);
        if (pageListener != null) {
            pageListener.onPageStart(webView, url);
        }
        if (!TextUtils.isEmpty(this.url) && !url.startsWith(this.url)) {
            mMaskView.setVisibility(View.VISIBLE);
        }
        // Clears any video found on the previous page.
        videoSniffer.reset();
        setUrl(url);

        loading = true;
    }

    /**
     * Receives every progress update from the chrome client and finishes the page once progress
     * reaches 100.
     */
    private void onLoadProgress(String url, int newProgress) {
        if (isViewDestroyed()) {
            return;
        }
        Logger.log("WebView-onProgressChanged, url:" + url + ", progress:" + newProgress);
        // A visible floating download view is hidden while a page that UrlChecker does not ignore
        // is loading.
        if (!UrlChecker.isIgnored(url) && mFloatDownloadView.isShown()) {
            hideFloatDownload();
        }
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(newProgress);
        // Set before the 100 check so handlePageFinished is the last to write it and leaves it false.
        loading = true;
        if (newProgress == 100) {
            handlePageFinished(url);
        }
    }

    /**
     * Loads the stored url again rather than asking the WebView to reload. Does nothing before
     * both a url and a WebView exist.
     */
    private void reload() {
        if (url != null && webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * about:blank serves as the home page, and clearing history afterwards removes the back
     * entries.
     */
    private void loadBlankPage() {
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.clearHistory();
        }
    }

    /**
     * Passing true disables pull-to-refresh and asks the host to hide its bottom bar, and false
     * does the opposite. The bottom bar is changed only when the host is BrowserMainActivity.
     */
    private void setBarsVisible(boolean isHidden) {
        mSwipeRefreshLayout.setEnabled(!isHidden);
        if (getActivity() instanceof BrowserMainActivity) {
            ((BrowserMainActivity) getActivity()).setBottomBarVisible(!isHidden);
        }
    }

    /**
     * Shows the floating download view for the current url unless it is a YouTube URL.
     */
    private void showFloatDownloadIfNeeded(boolean forceStart) {
        if (UrlUtils.isYoutubeUrl(url)) {
            return;
        }
        mFloatDownloadView.show(url);
    }

    /**
     * Shows the view only while the top bar is visible, then hides it again when the site rule for
     * the url blocks it or matches the url. An empty url leaves the view as it is.
     */
    private void updateFloatDownloadVisibility() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (mBrowserTopBarView.getVisibility() == View.VISIBLE) {
            mFloatDownloadView.setVisibility(View.VISIBLE);
        }
        UrlRule rule = SiteRuleManager.getRule(url);
        if (rule != null && (rule.blockFloatDownload || rule.matches(url))) {
            mFloatDownloadView.setVisibility(View.GONE);
        }
    }

    /**
     * Saves off the main thread. The url field is read when the task runs, so it holds the page
     * address at that moment.
     */
    private void saveLongPressImage(final String mimeType, final String imageUrl) {
        Logger.log("Detected long press on image, url:" + imageUrl);
        AppUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                BrowserPrefs.saveDownload(getContext(), mimeType, url, imageUrl);
            }
        });
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentBrowser, container, false);
    }

    /**
     * Pull-to-refresh starts disabled until handlePageStarted enables it. The top bar's back
     * action closes the activity rather than stepping back in page history.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout.setOnRefreshListener(() -> onSwipeRefresh());
        mSwipeRefreshLayout.setEnabled(false);
        getTopBar().setOnTopBarActionListener(new BrowserTopBarView.OnTopBarActionListener() {
            @Override
            public void onRefresh() {
                onRefreshClicked();
            }

            @Override
            public void onBack() {
                getActivity().finish();
            }
        });
        mBrowserTopBarView.setVisibility(View.VISIBLE);
        mProgressBarVG.setVisibility(View.GONE);
    }

    /**
     * In YouTube-search mode the button opens YTSearchResultActivity with the keyword from
     * getSearchKeyword and, if the preference says so, closes this activity. Otherwise it stops
     * the page while loading and reloads it when idle.
     */
    @OnClick
    public void onRefreshClicked() {
        if (isYoutubeSearch()) {
            Intent intent = new Intent(getContext(), YTSearchResultActivity.class);
            intent.putExtra("keyword", getSearchKeyword());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            if (BrowserPrefs.isFinishAfterSearch()) {
                getActivity().finish();
            }
            return;
        }

        if (loading) {
            webView.stopLoading();
            loading = false;
        } else {
            reload();
        }
    }

    /**
     * Opens the search screen with the current WebView address, URL-decoded, as the keyword and
     * with no transition animation. Nothing happens until an address has loaded.
     */
    @OnClick
    public void onTitleTVClicked() {
        if (webView == null || TextUtils.isEmpty(webView.getUrl())) {
            return;
        }
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("keyword", URLDecoder.decode(webView.getUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Consumes the back key only when it can step back in page history. Otherwise it returns false
     * so the host handles the key.
     */
    @Override
    public boolean handleBackKey(KeyEvent event) {
        if (webView == null) {
            return false;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }

    /**
     * YouTube-search mode means the url is a YouTube URL and the account is not VIP. It changes
     * the action icon and button and filters loadUrl.
     */
    private boolean isYoutubeSearch() {
        return UrlUtils.isYoutubeUrl(url) && !AppContext.getAccount().isVip();
    }

    /**************************************API**************************************/
    public void enterFullscreen() {
        ((BrowserMainActivity) getActivity()).hideBottomBars();
        // The host must be a BrowserMainActivity for the cast that opens this method. The top bar,
        // progress area and floating download view are hidden here.
        mBrowserTopBarView.setVisibility(View.GONE);
        mProgressVG.setVisibility(View.GONE);
        mFloatDownloadView.setVisibility(View.GONE);
        ScreenUtils.setFullscreen(getActivity(), false);

        SourceInfo defaultSourceInfo = WebsiteMediaManager.getDetectedVideoInfo(getUrl());
        // Orientation is left unchanged when the detected video info for the page has
        // getDefaultRadio below 1. Otherwise landscape is requested.
        if (defaultSourceInfo != null && defaultSourceInfo.getDefaultRadio() < 1) {
            return;
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Requires a BrowserMainActivity host. Restores the bars and the floating download view, then
     * returns to portrait only if landscape had been requested.
     */
    public void exitFullscreen() {
        ((BrowserMainActivity) getActivity()).showBottomBars();
        mFloatDownloadView.setVisibility(View.VISIBLE);
        mProgressVG.setVisibility(View.VISIBLE);
        mBrowserTopBarView.setVisibility(View.VISIBLE);
        ScreenUtils.setFullscreen(getActivity(), true);
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public boolean canGoBack() {
        if (webView == null) {
            return false;
        }
        return webView.canGoBack();
    }

    public boolean canGoForward() {
        return webView != null && webView.canGoForward();
    }

    /**
     * With no back history the fragment goes home to about:blank and the listener receives
     * onSwitchHomePage.
     */
    public void goBack() {
        if (webView == null) {
            return;
        }
        if (!webView.canGoBack()) {
            goHome();
        } else {
            webView.goBack();
        }
    }

    /**
     * Does nothing without forward history. Otherwise it calls setBarsVisible(false) and resumes
     * the WebView after stepping forward.
     */
    public void goForward() {
        if (webView == null) {
            return;
        }
        if (webView.canGoForward()) {
            webView.goForward();
            setBarsVisible(false);
            webView.onResume();
        }
    }

    private void hideFloatDownload() {
        mFloatDownloadView.hide();
    }

    /**
     * Creates the WebView if needed, then drops a null url, a url equal to the current search
     * keyword in YouTube-search mode (current ...?q=cat with loadUrl("cat") is ignored), or one
     * that normalizes to empty. If the WebView still does not exist, it retries with the original
     * url after 50 ms.
     */
    public void loadUrl(String url) {
        if (webView == null) {
            initWebView();
        }
        if (url == null) {
            return;
        }
        if (isYoutubeSearch() && url.equals(getSearchKeyword())) {
            return;
        }

        String formalUrl = UrlUtils.normalizeUrl(getActivity(), url);
        if (TextUtils.isEmpty(formalUrl)) {
            return;
        }

        if (webView == null) {
            new Handler().postDelayed(() -> loadUrlDelayed(url), 50);
        } else {
            setBarsVisible(false);
            webView.onResume();
            webView.loadUrl(formalUrl);
            getTopBar().setTitle(formalUrl.replaceAll("http://", "").replaceAll("https://", ""));
            // Called directly so the loading UI appears before the client's onPageStarted.
            handlePageStarted(formalUrl);
            Logger.log("Load url, url:" + formalUrl);
        }
    }

    public String getTitleText() {
        return getTopBar().getTitle();
    }

    private BrowserTopBarView getTopBar() {
        return mBrowserTopBarView;
    }

    private void loadUrlDelayed(final String url) {
        loadUrl(url);
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    public void setPageListener(PageListener mPageListener) {
        this.pageListener = mPageListener;
    }

    /**
     * Concatenating with "" turns the CharSequence description into a String.
     */
    @Override
    public void showError(WebResourceError error) {
        if (isViewDestroyed()) {
            return;
        }
        mErrorVG.setVisibility(View.VISIBLE);
        mFloatDownloadView.setVisibility(View.GONE);
        getTopBar().setTitle(error.getDescription() + "");
    }

    /**
     * Page start and finish are reported with the fragment's WebView. onSwitchHomePage fires when
     * goBack falls back to the blank home page.
     */
    public interface PageListener {
        void onPageStart(WebView webView, String url);

        void onPageFinished(WebView webView, String url);

        void onSwitchHomePage();
    }

    /**
     * Offers the floating download view for the current url.
     */
    @Override
    protected void onLazyLoad() {
        showFloatDownloadIfNeeded(false);
    }

    /**
     * Removes injected page scripts while hidden, and the next page finish injects them again.
     */
    @Override
    protected void onInvisible() {
        WebViewScripts.clearScripts(webView);
    }
}
