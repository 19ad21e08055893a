/*
 * Provides a search screen over locally stored music items. Typing schedules a debounced query
 * against the music database, and tapping a result records it as recent and returns it to the
 * caller as the activity result. The starting list comes from a serializable "data" extra or, when
 * that is empty, from the 20 most recently updated items loaded on a background thread. That
 * starting list stays in the items field and is shown again whenever the input becomes empty.
 * Searches run off the main thread and post their results back to it for display.
 */
package com.galvalia.music.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import db.MusicDb;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import base.BaseActivity;

import res.IdRes;
import res.LayoutIds;
import res.StringIds;

import app.AppContext;

import history.RecentItemHelper;

import adapters.MusicItemAdapter;

import util.AppUtils;
import util.BackgroundExecutor;

public class LibMediaSearchActivity extends BaseActivity {

    @BindView
    EditText mInputET;
    @BindView
    View mDeleteView;
    @BindView
    RecyclerViewForEmpty mRecyclerView;

    private MusicItemAdapter adapter;
    /**
     * Baseline list shown while the query is empty; filled from the "data" extra or by
     * loadRecentItems, and never replaced by search results, which go straight to the adapter.
     */
    private List<MusicItemInfo> items;

    /**
     * Builds a case-insensitive substring match over title, track and singer joined by OR; for
     * input "Ab" the first clause becomes lower(title) like '%ab%', since each doubled %% in the
     * format string produces one literal % wildcard.
     */
    private List<MusicItemInfo> searchLocalMusic(String query) {
        // Quotes are doubled so the input stays inside the SQL string literal
        String escaped = query.toLowerCase().replace("'", "''");
        String whereClause = String.format(Locale.ENGLISH, "lower(title) like '%%%s%%' OR ", escaped);
        whereClause += String.format(Locale.ENGLISH, "lower(track) like '%%%s%%' OR ", escaped);
        whereClause += String.format(Locale.ENGLISH, "lower(singer) like '%%%s%%'", escaped);

        // Wrapping the OR chain in parentheses keeps the media_type condition on all three
        // matches, because SQL binds AND tighter than OR.
        if (getMusicItemType() == 1) {
            whereClause = String.format(Locale.ENGLISH, "(%s) AND media_type=%d", whereClause, 0);
        }

        List<MusicItemInfo> items = MusicDb.queryMusicItems(this, whereClause, null);
        return items;
    }

    /**
     * Main-looper handler that runs the debounced search; it reads the input when the message is
     * delivered, not when it was sent, so only the latest text is searched.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            doSearch(getInputText());
        }
    };

    public String getInputText() {
        Editable query = mInputET.getEditableText();
        // A null editable is treated as an empty query.
        return query != null ? query.toString() : "";
    }

    @OnClick
    public void onBackClicked() {
        finish();
    }

    @OnClick
    public void onClearItemClicked() {
        mInputET.setText("");
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mInputET.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(mInputET.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard while the window still has its token; passing 0, 0 to
     * overridePendingTransition turns off the exit animation.
     */
    @Override
    public void finish() {
        hideKeyboard();
        super.finish();
        overridePendingTransition(0, 0);
    }

    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivityContext());
        llm.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        adapter = new MusicItemAdapter(getActivityContext(), items, getMusicItemType());
        mRecyclerView.setAdapter(adapter);
    }

    private void showResults(List<MusicItemInfo> items) {
        // The bound view is null once the bindings are cleared, so a result posted after that does
        // nothing.
        if (mRecyclerView == null) {
            return;
        }
        // Reuses or inflates the empty view, labels it with the current input and attaches it only
        // once; the adapter is updated in every case, so an empty result also clears earlier rows.
        if (CollectionUtils.isEmpty(items)) {
            View emptyView = mRecyclerView.getEmptyView();
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivityContext()).inflate(LayoutIds.emptyLayout, null);
            }
            TextView emptyTv = emptyView.findViewById(IdRes.emptyText);
            emptyTv.setText(getString(StringIds.emptyHint, getInputText()));
            if (!mRecyclerView.hasSetEmptyView()) {
                mRecyclerView.setEmptyView(emptyView);
            }
        }
        adapter.setData(items);
    }

    /**
     * Called on a background thread: the database query runs there and only the display step is
     * posted to the UI thread.
     */
    private void searchAndShow(String query) {
        List<MusicItemInfo> result = searchLocalMusic(query);
        AppUtils.runOnUiThread(() -> showResults(result));
    }

    /**
     * Fetches up to 20 items with a positive update_time, newest first, into the items field; an
     * empty result returns without refreshing the adapter.
     */
    private void loadRecentItems() {
        items = MusicDb.queryMusicItemsOrdered(AppContext.get(),
                "update_time>0", null,
                "update_time DESC LIMIT 20");
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        AppUtils.runOnUiThread(() -> updateAdapter());
    }

    /**
     * Records the pick in recent history, then returns it under the "selectItem" extra with
     * RESULT_OK before closing.
     */
    private void selectItem(MusicItemInfo item) {
        RecentItemHelper.recordSelection(this, item);
        Intent data = new Intent();
        data.putExtra("selectItem", item);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * An empty query restores the baseline list at once; any other query is handed to the
     * background executor.
     */
    private void doSearch(String query) {
        if (TextUtils.isEmpty(query)) {
            adapter.setData(items);
            return;
        }
        BackgroundExecutor.execute(() -> searchAndShow(query), true);
    }

    /**
     * Debounces typing: each call cancels pending message 1000 and posts a new one 500 ms later,
     * so typing "a", "ab", "abc" within half a second runs one search for "abc". Clearing the
     * input restores the baseline list without scheduling.
     */
    private void scheduleSearch(String query) {
        if (TextUtils.isEmpty(query)) {
            adapter.setData(items);
            return;
        }
        final int WHAT = 1000;
        handler.removeMessages(WHAT);
        handler.sendEmptyMessageDelayed(WHAT, 500);
    }

    @Override
    protected boolean isNavigationEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.librarySearch);

        // Unchecked cast from the extra; a missing or empty list is replaced by a new empty list
        // so the adapter never starts with null.
        items = (List<MusicItemInfo>) getIntent().getSerializableExtra("data");
        if (CollectionUtils.isEmpty(items)) {
            items = new ArrayList<>();
        }

        mInputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field has text.
                mDeleteView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                scheduleSearch(s.toString());
            }
        });
        // Search, go and done keyboard actions go through the same debounce as typing; any other
        // action is reported unhandled so the system processes it.
        mInputET.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                scheduleSearch(getInputText());
                handled = true;
            }
            return handled;
        });

        // The adapter must exist before the click listener is set and before a background load
        // posts data into it.
        setupRecyclerView();
        adapter.setOnItemClickListener(this::selectItem);

        // Recent items are loaded only when the caller passed no starting list.
        if (CollectionUtils.isEmpty(items)) {
            loadRecentInBackground();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending debounced search so doSearch cannot run after the activity is destroyed.
        handler.removeMessages(1000);
    }

    /**
     * Reads the "mediaType" extra, default 0. Value 1 limits the local search to media_type 0.
     */
    private int getMusicItemType() {
        return getIntent().getIntExtra("mediaType", 0);
    }

    private void updateAdapter() {
        adapter.setData(items);
    }

    private void loadRecentInBackground() {
        BackgroundExecutor.execute(() -> loadRecentItems());
    }
}
