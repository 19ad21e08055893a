/*
 * Lets the user search for songs to rematch a given item. Text typed into the input schedules a
 * debounced search, which runs on a background thread and posts its results back to the main
 * thread for the list. The item arrives in the intent as "musicInfo"; without it the activity
 * finishes at once. The track name is placed in the input at start, and through the text watcher
 * this triggers the first search. A single Handler message, what = 1000, is the debounce token
 * shared by scheduling, firing and onDestroy.
 */
package com.galvalia.music.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.TSongInfo;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import java.util.ArrayList;
import java.util.List;

import ij.BaseActivity;

import nj.IdRes;
import nj.LayoutIds;
import nj.StringIds;

import q3.SongSearcher;

import s3.RematchAdapter;

import si.AppUtils;
import si.BackgroundExecutor;

public class MusicRematchActivity extends BaseActivity {

    @BindView
    EditText mInputET;
    @BindView
    View mDeleteView;
    @BindView
    RecyclerViewForEmpty mRecyclerView;
    @BindView
    ViewGroup mProgressBarVG;

    // Runs the search once the delayed message fires
    private Handler searchHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads the input when the message fires, not the text that scheduled it, so the
            // search always uses the latest text.
            startSearch(getInputText());
        }
    };

    private RematchAdapter adapter;
    private MusicItemInfo musicInfo;

    @OnClick
    public void onClearItemClicked() {
        mInputET.setText("");
    }

    @OnClick
    public void onBackClicked() {
        finish();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mInputET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(mInputET.getWindowToken(), 0);
    }

    public void hideProgress() {
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.GONE);
        }
    }

    private void fillInputText(String text) {
        mInputET.setText(text);
        mInputET.setSelection(text.length());
    }

    @Override
    public void finish() {
        // Hides the keyboard before the window goes away, then finishes with no transition
        // animation.
        hideKeyboard();
        super.finish();
        overridePendingTransition(0, 0);
    }

    public void showProgress() {
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.VISIBLE);
        }
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Search, Go and Done all go through the same 500 ms delay; returning true consumes them,
        // and other actions fall back to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
            scheduleSearch(getInputText());
            return true;
        }
        return false;
    }

    /**
     * Each call cancels any pending message and posts a new one 500 ms out. Typing a, ab and abc
     * within 500 ms therefore runs one search, for abc. Empty input returns early and leaves a
     * pending search in place, and startSearch then skips it if the text is still empty.
     */
    private void scheduleSearch(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        searchHandler.removeMessages(1000);
        searchHandler.sendEmptyMessageDelayed(1000, 500);
    }

    @Override
    protected boolean isSlidingFinishEnabled() {
        return false;
    }

    private void startSearch(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        showProgress();
        // Only the search runs off the main thread; its results come back through runOnMainThread,
        // where UI may be touched.
        BackgroundExecutor.execute(() -> doSearch(input), true);
    }

    private void doSearch(String input) {
        List<TSongInfo> results = SongSearcher.search(input);
        AppUtils.runOnMainThread(() -> onSearchResult(results));
    }

    private void onSearchResult(List<TSongInfo> results) {
        // A null list means the views were unbound after the activity closed, so late results are
        // dropped.
        if (mRecyclerView == null) {
            return;
        }
        hideProgress();
        showResults(results);
    }

    private void showResults(List<TSongInfo> results) {
        // For an empty or null result, the empty view is reused or inflated, given a tip naming
        // the current input, and installed only if none was set yet.
        if (CollectionUtils.isEmpty(results)) {
            View emptyView = mRecyclerView.getEmptyView();
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivityContext()).inflate(LayoutIds.include_empty_view, null);
            }
            ((TextView) emptyView.findViewById(IdRes.tv_empty_tip)).setText(getString(StringIds.no_data_tip, getInputText()));

            if (!mRecyclerView.hasSetEmptyView()) {
                mRecyclerView.setEmptyView(emptyView);
            }
        }
        adapter.setItems(results);
        hideProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_music_rematch);

        // Finishes and returns before any wiring when no item was passed.
        musicInfo = (MusicItemInfo) getIntent().getSerializableExtra("musicInfo");
        if (musicInfo == null) {
            finish();
            return;
        }

        mInputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mDeleteView.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                scheduleSearch(editable.toString());
            }
        });
        mInputET.setOnEditorActionListener((textView, actionId, event) -> onEditorAction(textView, actionId, event));

        // Filling the input fires afterTextChanged, which schedules the first search for the track
        // name.
        String keyword = musicInfo.getTrack();
        if (!TextUtils.isEmpty(keyword)) {
            AppUtils.runOnMainThread(() -> fillInputText(keyword));
        }

        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops a pending search so it cannot fire after the activity is destroyed.
        searchHandler.removeMessages(1000);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RematchAdapter(getActivityContext(), new ArrayList<>(), musicInfo);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Returns an empty string instead of null when there is no editable text, so callers can test
     * it with TextUtils.isEmpty.
     */
    public String getInputText() {
        Editable editable = mInputET.getEditableText();
        if (editable == null) {
            return "";
        }
        return editable.toString();
    }
}
