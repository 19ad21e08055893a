/*
 * Shows a search box that, on submission, either opens a web address in the app's browse screen or
 * sends the keyword to YTSearchResultActivity, then closes itself. onCreate binds the views and
 * hooks the input, the buttons and the suggestion panel to handler objects. It also sets hints and
 * a tooltip from configuration and stored guide flags. submitSearch reads the box through
 * getSearchText, records history unless the incognito rule applies, and picks the target screen.
 * finish hides the keyboard before closing and drops the exit animation.
 */
package com.galvalia.app.youtube.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galvalia.app.youtube.search.ui.view.YTSearchSugPanel;
import com.mp4mp3.R;
import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.dalmelia.lib.widget.tooltipview.TooltipView;

import np.NPFog;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BoundRunnable;
import unnamed.ConfigManager;
import unnamed.EditorActionHandler;
import unnamed.IntentActions;
import unnamed.PrefUtils;
import unnamed.SearchClickHandler;
import unnamed.SearchHelper;
import unnamed.SearchTextWatcher;
import unnamed.SiteUtils;
import unnamed.SugPanelListener;
import unnamed.UrlUtils;

public class YTSearchActivity extends BaseActivity {
    public EditText searchInput;
    public View clearButton;
    public View browseButton;
    public TooltipView tooltipView;
    public YTSearchSugPanel suggestionPanel;
    /**
     * Found by the same id as tooltipView, so it is the same view; likewise clearClickTarget is
     * clearButton and browseClickTarget is browseButton.
     */
    public View tooltipClickTarget;
    public View clearClickTarget;
    public View browseClickTarget;
    public View backButton;

    @Override
    public final boolean hasTitleBar() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790904));
        searchInput = findViewById(NPFog.d(2114462469));
        int clearId = NPFog.d(2114462338);
        clearButton = findViewById(clearId);
        int browseId = NPFog.d(2114462166);
        browseButton = findViewById(browseId);
        int tooltipId = NPFog.d(2114463271);
        tooltipView = findViewById(tooltipId);
        suggestionPanel = findViewById(NPFog.d(2114463274));
        tooltipClickTarget = findViewById(tooltipId);
        clearClickTarget = findViewById(clearId);
        browseClickTarget = findViewById(browseId);
        backButton = findViewById(NPFog.d(2114462202));
        // A handler object is built for each view with its own integer argument: 1 to 4 here, and
        // 0 for the input further down.
        tooltipClickTarget.setOnClickListener(new SearchClickHandler(this, 1));
        clearClickTarget.setOnClickListener(new SearchClickHandler(this, 2));
        browseClickTarget.setOnClickListener(new SearchClickHandler(this, 3));
        backButton.setOnClickListener(new SearchClickHandler(this, 4));

        searchInput.setImeOptions(EditorInfo.IME_ACTION_GO);
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 27));
        searchInput.setOnEditorActionListener(new EditorActionHandler(this, 20));
        searchInput.setOnClickListener(new SearchClickHandler(this, 0));
        String keyword = getIntent().getStringExtra("keyword");
        // The keyword extra is null when the screen opens without one; it is passed, possibly
        // null, to a runnable given to AppUtils.runOnUi rather than written into the box in this
        // method.
        AppUtils.runOnUi(new BoundRunnable(26, this, keyword));
        suggestionPanel.setOnActionListener(new SugPanelListener(this, 5));
        // Without browse support the box is for video searches only: the hint says so and the
        // browse button is removed from the layout with GONE.
        if (!ConfigManager.getConfig().supportBrowse()) {
            searchInput.setHint(R.string.search_video);
            browseButton.setVisibility(View.GONE);
        }
        // The browse tip shows only outside review mode and while the key_browse_tip guide flag
        // holds, which defaults to true; in incognito mode the tip inserts a second string
        // resource.
        if (!ConfigManager.getConfig().isReview()) {
            if (SharePreferenceManager.showGuide("key_browse_tip", true)) {
                tooltipView.setVisibility(View.VISIBLE);
                String src = getString(NPFog.d(2115184349));
                if (SearchHelper.isIncognito(this)) {
                    src = getString(NPFog.d(2115184348));
                }
                tooltipView.setText(getString(R.string.private_browse_tip, src));
            }
        }
        // This check runs after the browse tip, so when both apply, this hint and tip text replace
        // the ones set above, including the video-only hint.
        if (SharePreferenceManager.showGuide("key_show_yt_search_tip", true) && ConfigManager.getConfig().isYTBDownloadSupport()) {
            searchInput.setHint(getString(NPFog.d(2115184468), SiteUtils.getSiteName()));
            tooltipView.setVisibility(View.VISIBLE);
            tooltipView.setText(getString(NPFog.d(2115184920), SiteUtils.getSiteName()));
        }
    }

    /**
     * Empty text, or text equal to the url extra this screen was opened with, closes the screen
     * without searching; otherwise the text goes to the browse action or to the result screen, and
     * this screen finishes in both cases.
     */
    public final void submitSearch() {
        String text = getSearchText();
        if (TextUtils.isEmpty(text) ||
                text.equals(getIntent().getStringExtra("url"))) {
            finish();
            return;
        }
        boolean incognito = false;
        // Incognito applies only when a content filter exists and flags the text; then the
        // key_sex_incognito preference, default true, decides, and an incognito query is kept out
        // of history.
        if (ConfigManager.getContentFilter() != null && ConfigManager.getContentFilter().isSex(text)) {
            incognito = PrefUtils.getBoolean("key_sex_incognito", true);
        }

        if (!incognito) {
            SearchHelper.addSearchHistory(this, text, text);
        }

        // A URL goes to the browse screen only when browsing is supported; otherwise even a URL is
        // searched as a keyword.
        if (UrlUtils.isUrl(text) && ConfigManager.getConfig().supportBrowse()) {
            String targetUrl = text.replaceAll(" ", "");
            if (!targetUrl.startsWith("http") && !targetUrl.startsWith("www") && !targetUrl.matches(".*\\..*\\..*")) {
                targetUrl = "www." + targetUrl;
            }
            Intent intent = new Intent();
            intent.setAction(IntentActions.getBrowseAction());
            intent.putExtra("url", targetUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The intent is limited to this app's package; a failed start is ignored and the
            // screen still closes.
            intent.setPackage(getPackageName());
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
            finish();
        } else {
            Intent intent = new Intent(this, YTSearchResultActivity.class);
            intent.putExtra("keyword", text);
            // CLEAR_TOP removes any activities above an existing result screen in the task; the
            // result screen also reads a keyword delivered through onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void finish() {
        // The keyboard is hidden with the input's window token while the window still exists,
        // before super.finish() closes it.
        InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
        super.finish();
        // Called right after super.finish(), so the screen closes with no animation.
        overridePendingTransition(0, 0);
    }

    private String getSearchText() {
        Editable editable = searchInput.getEditableText();
        // An absent Editable yields an empty string, so submitSearch's isEmpty check covers both
        // cases.
        return editable == null ? "" : editable.toString();
    }
}
