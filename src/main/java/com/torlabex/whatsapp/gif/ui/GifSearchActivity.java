/*
 * Runs GIF searches by swapping three views in one area: a panel of search keys, a result list,
 * and an auto-complete suggestion list. The activity listens to the search view's query text, the
 * panel's tag clicks, the result view's load status and the suggestion view's status, and each
 * handler decides which view is visible. A query can arrive as the "query" extra when the menu is
 * created, or later through onNewIntent. performSearch is the shared path: it hides the keyboard,
 * shows the results and posts a SearchTask.
 */
package com.torlabex.whatsapp.gif.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.ui.view.AutoCompleteSuggestionView;
import com.torlabex.whatsapp.gif.ui.view.SearchKeyPanel;
import com.torlabex.whatsapp.gif.ui.view.SearchResultView;

import unnamed.SearchQueryHandler;
import unnamed.LoadStatusListener;
import unnamed.BackClickListener;
import unnamed.ToastUtils;
import unnamed.TagClickListener;
import unnamed.GifPage;
import unnamed.SuggestionListener;
import unnamed.SearchFilterDialog;
import unnamed.SearchTask;
import unnamed.BaseActivity;
import unnamed.ErrorToast;
import unnamed.AppUtils;

public class GifSearchActivity extends BaseActivity implements SearchQueryHandler, TagClickListener, LoadStatusListener, SuggestionListener, GifPage {
    public static final int DEFAULT_REQUEST = 0;

    /**
     * The latest search term, set by performSearch and when a "query" extra is applied in
     * onCreateOptionsMenu.
     */
    public String query;

    public SearchKeyPanel keyPanel;
    public SearchResultView resultView;
    public AutoCompleteSuggestionView suggestionView;

    public SearchView searchView;
    public SearchView.SearchAutoComplete searchAutoComplete;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gif_search_activity);

        keyPanel = findViewById(R.id.searchPanel);
        resultView = findViewById(R.id.searchResultView);
        suggestionView = findViewById(R.id.autoCompleteView);

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new BackClickListener(this, 3));
        }

        keyPanel.setOnTagClickedListener(this);
        resultView.setOnLoadStatusListener(this);
        suggestionView.setOnSuggestionListener(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gif_search_menu, menu);
        MenuItem mMenuSearch = menu.findItem(R.id.menu_search);
        // searchView and searchAutoComplete are assigned only here, once the menu is created;
        // performSearch guards against an unset searchView with a null check.
        searchView = (SearchView) mMenuSearch.getActionView();
        searchAutoComplete = searchView.findViewById(R.id.search_src_text);
        // Not iconified and already expanded, so the search field is open as soon as the screen
        // appears.
        searchView.setIconified(false);
        searchView.setQueryHint(getString(R.string.gif_search_hint));
        searchView.setOnQueryTextListener(this);
        searchView.onActionViewExpanded();

        searchAutoComplete.setTextSize(getResources().getInteger(R.integer.search_view_content_text_size));
        searchAutoComplete.getPaint().setFakeBoldText(true);

        // Zero start and end margins on the edit frame let the text field use the full width of
        // the action view.
        LinearLayout editFrame = searchView.findViewById(R.id.search_edit_frame);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) editFrame.getLayoutParams();
        params.setMarginStart(0);
        params.setMarginEnd(0);
        editFrame.setLayoutParams(params);

        String queryText = getIntent().getStringExtra("query");
        if (!TextUtils.isEmpty(queryText)) {
            this.query = queryText;
            // With submit set to true, SearchView hands the extra's text to its query listener,
            // which is this activity.
            searchView.setQuery(queryText, true);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An empty or missing query extra is ignored.
        String queryText = intent.getStringExtra("query");
        if (!TextUtils.isEmpty(queryText)) {
            performSearch(queryText);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_filter) {
            new SearchFilterDialog(this).show();
        }

        // The filter item opens its dialog, and every item is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Once results exist, any change in window focus takes focus away from the search view.
        if (resultView.getItemCount() > 0) {
            searchView.clearFocus();
        }
    }

    /**
     * Steps run in this order: store the query, hide the keyboard using the key panel's window
     * token, switch to the result view, then post the search. setQuery with submit false updates
     * the shown text without submitting it again.
     */
    public final void performSearch(String searchKey) {
        this.query = searchKey;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(keyPanel.getWindowToken(), 0);
        }

        keyPanel.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        suggestionView.setVisibility(View.GONE);
        AppUtils.post(new SearchTask(8, this, searchKey));
        if (searchView != null) {
            searchView.clearFocus();
            searchView.setQuery(searchKey, false);
        }
    }

    @Override
    public final void onLoadStatusChanged(int status) {
        // A status of 1 or less shows the key panel; a higher status shows the results. Status 0
        // also shows an error toast. Example: status 1 returns to the key panel with no toast,
        // while status 3 shows the result list.
        keyPanel.setVisibility(status <= 1 ? View.VISIBLE : View.GONE);
        resultView.setVisibility(status <= 1 ? View.GONE : View.VISIBLE);
        suggestionView.setVisibility(View.GONE);

        if (status == 0) {
            ErrorToast.show(R.string.something_wrong);
        }
    }

    /**
     * Uses the same visibility rule as onLoadStatusChanged, except that a status of 1 or less
     * shows the empty-text toast. Focus leaves the search view in every case.
     */
    @Override
    public final void onSuggestionStatusChanged(int status) {
        keyPanel.setVisibility(status <= 1 ? View.VISIBLE : View.GONE);
        resultView.setVisibility(status <= 1 ? View.GONE : View.VISIBLE);
        suggestionView.setVisibility(View.GONE);
        searchView.clearFocus();
        if (status <= 1) {
            ToastUtils.showShort(R.string.empty_text);
        }
    }

    @Override
    public final boolean isVoiceEnabled() {
        return false;
    }

    @Override
    public final boolean isFilterEnabled() {
        return false;
    }
}
