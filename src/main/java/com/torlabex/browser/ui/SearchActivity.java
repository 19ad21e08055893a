/*
 * Runs a search-entry screen where the user types into one field, sees live suggestions and
 * submits either a keyword or an address. Typing drives the clear and bookmark buttons and the
 * suggestion panel. The IME action, a submitted suggestion, or an incoming keyword with searchNow
 * set all lead to performSearch, which hands the text to openSearchResult; that opens either a
 * search-results activity or the main browser activity and then finishes this screen. finish is
 * overridden so the keyboard is hidden and no transition animation plays.
 */
package com.torlabex.browser.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import adapter.UrlAdapter;

import com.galvalia.app.youtube.ui.YTSearchResultActivity;
import com.torlabex.browser.ui.view.SearchSugPanel;

import db.BrowserPrefs;

import util.AppUtils;

import url.UrlUtils;

import res.LayoutIds;

import history.HistoryManager;

public class SearchActivity extends BaseActivity {
	@BindView
	EditText mInputET;

	@BindView
	View mDeleteView;

	@BindView
	View mBookmarkView;

	@BindView
	SearchSugPanel mSearchSugPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.activitySearch);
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
				// Clear and bookmark are mutually exclusive: text of length 3 shows clear and
				// hides bookmark, while empty text does the reverse.
				mDeleteView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
				mBookmarkView.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
				// Every edit refreshes suggestions, including an empty query, and shows the panel.
				mSearchSugPanel.search(s.length() == 0 ? "" : s.toString());
				mSearchSugPanel.setVisibility(View.VISIBLE);
			}
		});
		mInputET.setOnEditorActionListener((v, actionId, event) -> {
			// GO, SEARCH and DONE all submit; any other action returns false so the default
			// handling runs.
			if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
				performSearch();
				return true;
			}
			return false;
		});
		mInputET.setOnClickListener(v -> {
			mSearchSugPanel.setVisibility(View.VISIBLE);
		});

		String keyword = getIntent().getStringExtra("keyword");
		// The intent's keyword is handed to applyKeyword through AppUtils.runOnMain; a null or
		// empty keyword only requests focus.
		AppUtils.runOnMain(() -> applyKeyword(keyword));

		mSearchSugPanel.setOnActionListener(new UrlAdapter.OnActionListener() {
			@Override
			public void onSuggestionSelected(String url) {
				// Selecting a suggestion only fills the field and puts the cursor at its end;
				// submitting also runs the search.
				mInputET.setText(url);
				mInputET.setSelection(url.length());
			}

			@Override
			public void onSuggestionSubmitted(String url) {
				mInputET.setText(url);
				mInputET.setSelection(url.length());
				performSearch();
			}
		});
	}

	@OnClick
	public void onClearItemClicked() {
		mInputET.setText("");
	}

	@OnClick
	public void onBackClicked() {
		finish();
	}

	@OnClick
	public void onBookmarkItemClicked() {
		startActivity(new Intent(getAppContext(), BookmarkHistoryActivity.class));
		finish();
	}

	private void performSearch() {
		String keyword = getInputText();
		// Empty input, or input equal to the url extra the screen was opened with, closes the
		// screen without navigating. For example, opened with url "a.com" and submitted unchanged,
		// nothing is reopened.
		if (TextUtils.isEmpty(keyword) || keyword.equals(getIntent().getStringExtra("url"))) {
			finish();
			return;
		}

		openSearchResult(keyword);

		// The keyword is passed to HistoryManager.saveKeyword with a null second argument, after
		// the navigation intent has been started.
		HistoryManager.saveKeyword(this, null, keyword);
	}

	private void openSearchResult(String keyword) {
		// Text that is not an address goes to YTSearchResultActivity when the BrowserPrefs flag is
		// set. Addresses, or any text when the flag is off, go to BrowserMainActivity with
		// surrounding whitespace trimmed.
		if (BrowserPrefs.isYoutubeSearchEnabled() && !UrlUtils.isUrl(keyword)) {
			Intent intent = new Intent(getAppContext(), YTSearchResultActivity.class);
			intent.putExtra("keyword", keyword);
			// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of the
			// target in the task.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(this, BrowserMainActivity.class);
			intent.putExtra("url", keyword.trim());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

	private String getInputText() {
		Editable editable = mInputET.getEditableText();
		// An empty string is returned when the field has no editable, so callers never see null.
		if (editable == null) {
			return "";
		}
		return editable.toString();
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) mInputET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no input service there is nothing to hide.
		if (imm == null) {
			return;
		}
		imm.hideSoftInputFromWindow(mInputET.getWindowToken(), 0);
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		// Returning false opts this screen out of the base class's swipe-back handling.
		return false;
	}

	private void applyKeyword(String keyword) {
		mInputET.requestFocus();
		if (!TextUtils.isEmpty(keyword)) {
			mInputET.setText(keyword);
			// The whole keyword is selected so typing replaces it; with searchNow true the search
			// runs at once.
			mInputET.setSelection(0, keyword.length());
			if (getIntent().getBooleanExtra("searchNow", false)) {
				performSearch();
			}
		}
	}

	@Override
	public void finish() {
		// The keyboard is hidden before finishing, while the field's window token is still in use.
		// overridePendingTransition(0, 0) then removes the exit animation.
		hideKeyboard();
		super.finish();
		overridePendingTransition(0, 0);
	}
}
