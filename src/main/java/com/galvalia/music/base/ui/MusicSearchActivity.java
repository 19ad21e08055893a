/*
 * Drives a tabbed search screen whose pages are six BaseSearchFragment instances in a ViewPager2.
 * Text typed into mInputET is debounced through a main-thread Handler, and 500 ms after the last
 * change the current keyword goes to the page being shown. Selecting another tab reruns the
 * current keyword on the new page. Fragments store and read results through getCache/putCache and
 * getSongCache/putSongCache, which share two static maps until onDestroy clears them. The search
 * history view is shown while the input is empty and hidden once a non-empty keyword is scheduled.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvalia.music.base.ui.view.SearchHistoryView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torlabex.download.engine.model.TSongInfo;

import common.ToastUtil;

import base.BaseActivity;

import model.SearchResultCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import res.ArrayIds;
import res.LayoutIds;
import res.StringIds;

import util.AppUtils;
import util.DensityUtil;

public class MusicSearchActivity extends BaseActivity implements BaseSearchFragment.Host {
    @BindView
    EditText mInputET;
    @BindView
    View mDeleteView;
    @BindView
    ViewPager2 mViewPager;
    @BindView
    TabLayout mTabLayout;
    @BindView
    SearchHistoryView mSearchHistoryView;
    @BindView
    ViewGroup mProgressBarVG;

    private List<BaseSearchFragment> fragments = new ArrayList<>();
    private TabLayoutMediator tabLayoutMediator;
    // Runs the search for the current input once typing has paused
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads the text at the moment the message fires, not the text that scheduled it, so
            // only the latest input is searched.
            search(getKeyword());
        }
    };
    /**
     * These maps are static, so cached results outlive this activity instance and are shared by
     * any instance alive at the same time. Keys are whatever category strings the fragments pass
     * in.
     */
    private static Map<String, SearchResultCache> resultCache = new HashMap<>();
    private static Map<String, List<TSongInfo>> songResultCache = new HashMap<>();

    private SearchPagerAdapter pagerAdapter;

    public void hideProgressBar() {
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.GONE);
        }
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
        InputMethodManager imm = (InputMethodManager) mInputET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        imm.hideSoftInputFromWindow(mInputET.getWindowToken(), 0);
    }

    @Override
    public void finish() {
        hideKeyboard();
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected boolean useDefaultFeature() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_music_search);

        setupViewPager();
        mInputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including those made by setKeyword and the clear button, toggles the
                // delete button and reschedules the search.
                mDeleteView.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                scheduleSearch(editable.toString());
            }
        });
        mInputET.setOnEditorActionListener(this::onEditorAction);

        // Setting a keyword from the intent goes through the TextWatcher above, so it schedules a
        // search like typed text does.
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            AppUtils.postOnMain(() -> setKeyword(keyword));
        }

        // Index 0 is the pager's starting page, so only a positive index is selected, after a 500
        // ms delay.
        int targetIndex = getIntent().getIntExtra("targetIndex", 0);
        if (targetIndex > 0) {
            AppUtils.postOnMainDelayed(() -> selectTab(targetIndex), 500L);
        }
        ToastUtil.show(getString(StringIds.search_tip));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because the maps are static, this empties the caches for every instance. Removing
        // message 1000 keeps a pending debounced search from running after destruction.
        resultCache.clear();
        songResultCache.clear();
        handler.removeMessages(1000);
    }

    /**
     * position indexes straight into the search_tabs array, so that array needs at least six
     * entries, one per page.
     */
    private static void setTabTitle(String[] items, TabLayout.Tab tab, int position) {
        tab.setText(items[position]);
    }

    /**
     * Search, Go and Done keys use the same 500 ms debounce as typing and consume the event. Any
     * other action returns false, so the default handling runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH
                && actionId != EditorInfo.IME_ACTION_GO
                && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }

        scheduleSearch(getKeyword());
        return true;
    }

    /**
     * The order in which fragments are added fixes each tab's page index, and it has to match the
     * order of the search_tabs titles.
     */
    private void setupViewPager() {
        MSTopFragment topFragment = new MSTopFragment();
        fragments.add(topFragment);

        MSSongFragment songFragment = new MSSongFragment();
        fragments.add(songFragment);

        MSVideoFragment videoFragment = new MSVideoFragment();
        fragments.add(videoFragment);

        MSPlaylistFragment playlistFragment = new MSPlaylistFragment();
        fragments.add(playlistFragment);

        MSAlbumFragment albumFragment = new MSAlbumFragment();
        fragments.add(albumFragment);

        MSArtistFragment artistFragment = new MSArtistFragment();
        fragments.add(artistFragment);

        pagerAdapter = new SearchPagerAdapter(this, fragments);
        mViewPager.setAdapter(pagerAdapter);

        String[] tabItems = getResources().getStringArray(ArrayIds.search_tabs);
        tabLayoutMediator = new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) -> setTabTitle(tabItems, tab, position));
        tabLayoutMediator.attach();

        mTabLayout.post(this::adjustTabMargins);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private void searchCurrentKeyword() {
                search(getKeyword());
                hideKeyboard();
            }

            @Override
            public void onPageSelected(int position) {
                // The posted call sends the current keyword to the page at getCurrentItem() and
                // closes the keyboard. Empty input is dropped by search().
                AppUtils.postOnMain(this::searchCurrentKeyword);
            }
        });
        // With six pages, a limit of 5 keeps every other page retained whichever page is selected.
        // Swiping is disabled, so pages change only through the tabs or selectTab.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setUserInputEnabled(false);
    }

    /**
     * Relies on the TabLayout's first child being the LinearLayout that holds one view per tab.
     * Each tab gets 4 dp of margin on both sides, converted to pixels by DensityUtil.
     */
    private void adjustTabMargins() {
        LinearLayout cursoredContainer = (LinearLayout) mTabLayout.getChildAt(0);
        for (int i = 0; i < cursoredContainer.getChildCount(); i++) {
            View tab = cursoredContainer.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.leftMargin = DensityUtil.dp2px(getContext(), 4.0F);
            params.rightMargin = DensityUtil.dp2px(getContext(), 4.0F);
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }

    private void selectTab(int targetIndex) {
        mViewPager.setCurrentItem(targetIndex);
    }

    private void setKeyword(String keyword) {
        mInputET.setText(keyword);
        mInputET.setSelection(keyword.length());
    }

    private class SearchPagerAdapter extends FragmentStateAdapter {
        private List<BaseSearchFragment> fragments;

        public SearchPagerAdapter(FragmentActivity fragmentActivity, List<BaseSearchFragment> fragments) {
            super(fragmentActivity);
            this.fragments = fragments;
        }

        @Override
        public Fragment createFragment(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * Empty or null keywords are ignored. Otherwise only the fragment on the current page
     * searches, and the other pages search when they are selected.
     */
    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        fragments.get(mViewPager.getCurrentItem()).search(keyword);
    }

    /**
     * The keyword argument only chooses between the two branches; the delayed message later
     * searches whatever getKeyword() returns. Each call removes any pending message 1000 before
     * posting a new one. So typing "a", "ab", "abc" less than 500 ms apart gives a single search
     * for "abc", 500 ms after the last key.
     */
    private void scheduleSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            mSearchHistoryView.setVisibility(View.VISIBLE);
            return;
        }

        mSearchHistoryView.setVisibility(View.GONE);
        handler.removeMessages(1000);
        handler.sendEmptyMessageDelayed(1000, 500L);
    }

    public void showProgressBar() {
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.VISIBLE);
        }
    }

    public SearchResultCache getCache(String category) {
        return resultCache.get(category);
    }

    public List<TSongInfo> getSongCache(String category) {
        return songResultCache.get(category);
    }

    public void putCache(String category, SearchResultCache cache) {
        resultCache.put(category, cache);
    }

    public void putSongCache(String category, List<TSongInfo> cache) {
        songResultCache.put(category, cache);
    }

    /**
     * Returns an empty string when the EditText has no editable text, so callers never get null.
     */
    public String getKeyword() {
        Editable text = mInputET.getEditableText();
        return text == null ? "" : text.toString();
    }
}
