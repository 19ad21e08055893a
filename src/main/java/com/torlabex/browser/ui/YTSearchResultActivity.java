/*
 * Search screen with a text field, a suggestion panel and a results panel, with only one panel
 * visible at a time. Any text change shows suggestions for the current text. A submit, from the
 * keyboard action, a submitted suggestion or a "keyword" intent extra, shows results and saves the
 * keyword through HistoryManager. The web search button sends the raw text to BrowserMainActivity
 * as its "url" extra. finish always hides the keyboard and turns off the exit animation.
 */
package com.torlabex.browser.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import activity.SwipeBackActivity;

import butterknife.BindView;
import butterknife.OnClick;

import adapter.UrlAdapter;

import com.torlabex.browser.ui.view.SearchResultPanel;
import com.torlabex.browser.ui.view.SearchSugPanel;

import db.BrowserPrefs;

import util.AppUtils;

import res.LayoutIds;

import history.HistoryManager;

public class YTSearchResultActivity extends SwipeBackActivity {

    /**
     * These view fields are filled by YTSearchResultActivity_ViewBinding.
     */
    @BindView
    EditText mInputET;
    @BindView
    SearchResultPanel mSearchResultPanel;
    @BindView
    View mDeleteView;
    @BindView
    SearchSugPanel mSearchSugPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.ACTIVITY_SEARCH_RESULT);

        // Sets the keyboard's action key to Go. onEditorAction also accepts Search and Done.
        mInputET.setImeOptions(EditorInfo.IME_ACTION_GO);
        mInputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every change, including the setText calls below, so any edit
                // switches the screen back to suggestions and hides results.
                mDeleteView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

                mSearchSugPanel.search(s.length() == 0 ? "" : s.toString());
                mSearchSugPanel.setVisibility(View.VISIBLE);
                mSearchResultPanel.setVisibility(View.GONE);
            }
        });
        mInputET.setOnEditorActionListener((view, actionid, event) -> onEditorAction(view, actionid, event));
        // Tapping the field again brings back suggestions without changing the text.
        mInputET.setOnClickListener(view -> showSuggestions(view));

        mSearchSugPanel.setOnActionListener(new UrlAdapter.OnActionListener() {
            @Override
            public void onSuggestionSelected(String url) {
                // A selected suggestion only fills the field and puts the cursor at the end. It is
                // not submitted.
                mInputET.setText(url);
                mInputET.setSelection(url.length());
            }

            @Override
            public void onSuggestionSubmitted(String url) {
                // setText runs afterTextChanged first, which shows suggestions. submitSearch must
                // come after it to switch to results.
                mInputET.setText(url);
                mInputET.setSelection(url.length());
                submitSearch();
            }
        });

        // Handles a keyword passed in the starting intent. onNewIntent does the same for later
        // intents.
        handleIntentKeyword(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntentKeyword(intent);
    }

    @OnClick
    public void onBackClicked() {
        finish();
    }

    @OnClick
    public void onClearItemClicked() {
        mInputET.setText("");
    }

    /**
     * An empty field does nothing. FLAG_ACTIVITY_CLEAR_TOP brings back an existing
     * BrowserMainActivity and clears the activities above it. This screen stays open only when
     * BrowserPrefs.isKeepSearchPage() is true.
     */
    @OnClick
    public void onWebSearchClicked() {
        String keyword = getInputText();
        if (TextUtils.isEmpty(keyword)) return;

        Intent intent = new Intent(this, BrowserMainActivity.class);
        intent.putExtra("url", keyword);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        if (!BrowserPrefs.isKeepSearchPage()) {
            finish();
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_DONE) {
            submitSearch();
            return true;
        }
        return false;
    }

    private void submitSearch() {
        String keyword = getInputText();
        // Empty text, or text equal to the intent's "url" extra, closes the screen instead of
        // searching. For example, when the screen was opened with url "a.com", submitting "a.com"
        // finishes.
        if (!TextUtils.isEmpty(keyword) && !keyword.equals(getIntent().getStringExtra("url"))) {
            showSearchResults(keyword);
            HistoryManager.saveKeyword(this, null, keyword);
        } else {
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When the results panel is not shown, the first back-key release closes the screen. When
        // results are shown, the key goes to default handling.
        if (!mSearchResultPanel.isShown() && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // The keyboard is hidden before super.finish(), while the field's window token is still
        // valid. overridePendingTransition(0, 0) removes the exit animation.
        hideKeyboard();
        super.finish();
        overridePendingTransition(0, 0);
    }

    private String getInputText() {
        Editable editable = mInputET.getEditableText();
        // Returns "" when there is no editable text, so callers never get null.
        return (editable == null) ? "" : editable.toString();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mInputET.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // With no input method service, the keyboard is left as it is.
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(mInputET.getWindowToken(), 0);
    }

    private void hideKeyboardDelayed() {
        hideKeyboard();
    }

    private void handleIntentKeyword(Intent intent) {
        String keyword = intent.getStringExtra("keyword");
        // Skips keywords that are empty or already in the field. The search is scheduled through
        // AppUtils.runOnMainThread.
        if (!TextUtils.isEmpty(keyword) && !keyword.equals(getInputText())) {
            AppUtils.runOnMainThread(() -> searchKeyword(keyword));
        }
    }

    private void searchKeyword(String keyword) {
        // setText first shows suggestions through the watcher, and submitSearch then replaces them
        // with results or finishes.
        mInputET.setText(keyword);
        submitSearch();
    }

    private void showSuggestions(View view) {
        mSearchSugPanel.setVisibility(View.VISIBLE);
        mSearchResultPanel.setVisibility(View.GONE);
    }

    private void showSearchResults(String keyword) {
        mSearchSugPanel.setVisibility(View.GONE);
        mSearchResultPanel.setVisibility(View.VISIBLE);
        mSearchResultPanel.doSearch(keyword);
        // The keyboard is hidden 100 ms after the results are shown.
        AppUtils.runOnMainThreadDelayed(() -> hideKeyboardDelayed(), 100L);
    }
}
