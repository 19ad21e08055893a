/*
 * Hosts a search box with a suggestion panel and a tabbed result panel; submitting swaps the
 * suggestions for results of the typed text. A keyword from the launching intent, or from
 * onNewIntent, is sent through handleIntent to a runnable on the UI thread unless it already
 * matches the box. submitSearch reads the box through getKeyword, tracks lastQuery and
 * pendingKeyword, runs the search and records history. Back closes the screen directly while the
 * result panel is hidden, and updateBrowseVisibility shows resultButton only for the panel's
 * YouTube tab.
 */
package com.galvalia.app.youtube.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galvalia.app.youtube.search.ui.view.YTSearchSugPanel;
import com.galvalia.app.youtube.ui.view.YTSearchResultPanel;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

import np.NPFog;

import unnamed.ActivityRunnable;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BoundRunnable;
import unnamed.ConfigManager;
import unnamed.EditorActionHandler;
import unnamed.KeywordProvider;
import unnamed.ResultClickHandler;
import unnamed.ResultSugPanelListener;
import unnamed.SearchHelper;
import unnamed.SearchTextWatcher;
import unnamed.TabPageCallback;

public class YTSearchResultActivity extends BaseActivity implements KeywordProvider {
    public EditText searchInput;
    public View clearButton;
    public View resultButton;
    public YTSearchSugPanel suggestionPanel;
    public YTSearchResultPanel resultPanel;
    /**
     * Raw list; updateBrowseVisibility hides resultButton while it is null or empty.
     */
    public List tabs;
    /**
     * The last submitted text; submitting different text clears pendingKeyword.
     */
    public String lastQuery;
    public String pendingKeyword;
    public View clearIcon;
    public View micIcon;
    public View backIcon;

    @Override
    public final boolean enableSwipeBack() {
        return false;
    }

    @Override
    public final boolean hasTitleBar() {
        return false;
    }

    @Override
    public final boolean showMiniPlayer() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790887));
        searchInput = findViewById(NPFog.d(2114462469));
        int clearId = NPFog.d(2114462338);
        clearButton = findViewById(clearId);
        int resultId = NPFog.d(2114462678);
        resultButton = findViewById(resultId);
        suggestionPanel = findViewById(NPFog.d(2114463274));
        resultPanel = findViewById(NPFog.d(2114463272));
        // Found by the same ids as clearButton and resultButton, so each pair is one view.
        clearIcon = findViewById(clearId);
        micIcon = findViewById(resultId);
        backIcon = findViewById(NPFog.d(2114462202));
        clearIcon.setOnClickListener(new ResultClickHandler(this, 1));
        micIcon.setOnClickListener(new ResultClickHandler(this, 2));
        backIcon.setOnClickListener(new ResultClickHandler(this, 3));

        searchInput.setImeOptions(EditorInfo.IME_ACTION_GO);
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 28));
        searchInput.setOnEditorActionListener(new EditorActionHandler(this, 21));
        searchInput.setOnClickListener(new ResultClickHandler(this, 0));
        suggestionPanel.setOnActionListener(new ResultSugPanelListener(this, 4));
        resultPanel.setOnPageChangeCallback(new TabPageCallback(this, 13));
        // The launch intent goes through the same path as intents that arrive later in
        // onNewIntent.
        handleIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        String keyword = intent.getStringExtra("keyword");
        // An empty keyword, or one equal to the current box text, is ignored, so the same keyword
        // sent again posts no runnable.
        if (!TextUtils.isEmpty(keyword) && !keyword.equals(this.getKeyword())) {
            AppUtils.runOnUi(new BoundRunnable(27, this, keyword));
        }
    }

    public final void submitSearch() {
        String text = getKeyword();
        // Empty text, or text equal to the url extra, closes the screen instead of searching.
        if (TextUtils.isEmpty(text) ||
                text.equals(getIntent().getStringExtra("url"))) {
            finish();
            return;
        }
        // A changed query drops pendingKeyword; resubmitting the same text keeps it.
        if (!text.equals(lastQuery)) {
            pendingKeyword = null;
            lastQuery = text;
        }
        // Suggestions hide and results show before doSearch runs; a runnable follows on the UI
        // thread 100 ms later.
        suggestionPanel.setVisibility(View.GONE);
        resultPanel.setVisibility(View.VISIBLE);
        resultPanel.doSearch(text, false);
        AppUtils.runOnUiDelayed(new ActivityRunnable(this, 9), 100L);

        // Unlike YTSearchActivity, history is recorded for every non-empty query, with no
        // content-filter check.
        SearchHelper.addSearchHistory(this, text, text);
    }

    @Override
    public final void finish() {
        InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final String getKeyword() {
        Editable editable = searchInput.getEditableText();
        return editable == null ? "" : editable.toString();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // With results hidden, a back key release that is not a repeat finishes the screen at
        // once; with results shown, the event passes to the default handling unchanged.
        if (!resultPanel.isShown()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                    event.getAction() == KeyEvent.ACTION_UP &&
                    event.getRepeatCount() == 0) {
                finish();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * pos is compared with the result panel's YouTube tab position, so the button shows only on
     * that tab, only when tabs is non-empty and only outside review mode; a null resultButton
     * makes the call do nothing.
     */
    public final void updateBrowseVisibility(int pos) {
        if (resultButton == null) {
            return;
        }

        boolean shouldShow = false;
        if (!CollectionUtils.isEmpty(tabs) && !ConfigManager.getConfig().isReview()) {
            shouldShow = resultPanel.getYTTabPosition() == pos;
        }
        resultButton.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }
}
