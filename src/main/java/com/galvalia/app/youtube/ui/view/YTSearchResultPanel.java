/*
 * Hosts a tab strip over a ViewPager2 whose pages come from SearchResultPagerAdapter, and sends
 * search queries to whichever page is showing. Both the page list in getAllFragments and the tab
 * titles in getTitles branch on isFakeStatus and AppStatusManager.supportYTSearch, so the two must
 * stay matched index for index. doSearch records the query and posts the search to the current
 * page through ThreadUtils. Static helpers expose the query, the page list and the page-change
 * callback outside the class. Back presses step through a web page's history, and onYTSearchError
 * falls back to the web tab with the tabs hidden.
 */
package com.galvalia.app.youtube.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mp4mp3.R;
import com.dalmelia.lib.uitls.SharePreferenceManager;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import unnamed.AdditionalSearchFragment;
import unnamed.AppStatusManager;
import unnamed.BaseFragmentAdapter;
import unnamed.DisplayUtils;
import unnamed.SearchPageChangeCallback;
import unnamed.SearchResultPageCallback;
import unnamed.SearchResultPagerAdapter;
import unnamed.SearchableFragment;
import unnamed.SupplementarySearchFragment;
import unnamed.TabPagerMediator;
import unnamed.ThreadUtils;
import unnamed.TrailingSearchFragment;
import unnamed.WebSearchFragment;
import unnamed.YTSearchFragment;

public class YTSearchResultPanel extends RelativeLayout {
    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    /**
     * Set by every doSearch call, even when the query is empty, and read back through getQuery.
     */
    private String mQuery;
    private BaseFragmentAdapter mAdapter;
    private TabPagerMediator mTabLayoutMediator;
    /**
     * Null until setOnPageChangeCallback is called; readable only through the static
     * getOnPageChangeCallback.
     */
    private SearchPageChangeCallback mOnPageChangeCallback;

    public YTSearchResultPanel(Context context) {
        this(context, null);
    }

    public YTSearchResultPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yt_search_result_panel_view, this);
        bindView(this);
        // The cast requires the context to be a FragmentActivity, or construction fails with a
        // ClassCastException.
        mAdapter = new SearchResultPagerAdapter(this, (FragmentActivity) getContext(), 6);
        mViewPager.setAdapter(mAdapter);

        // Titles are read once and indexed by tab position, so each array needs at least as many
        // entries as there are pages; the default branch builds five pages, so
        // video_tab_search_titles_1 needs at least five titles.
        final String[] titles = getTitles();
        mTabLayoutMediator = new TabPagerMediator(mTabLayout, mViewPager, true,
                (tab, position) -> applyTabTitle(titles, tab, position));
        mTabLayoutMediator.attach();

        // Posted so that it runs after the mediator has created the tab views that
        // adjustTabMargins walks.
        mTabLayout.post(() -> adjustTabMargins(this));
        // A single page gets no tab strip, for example the one-page fake-status case without
        // YouTube search support.
        mTabLayout.setVisibility(mAdapter.getItemCount() > 1 ? VISIBLE : GONE);
        mViewPager.registerOnPageChangeCallback(new SearchResultPageCallback(this, 14));
        // With swiping disabled, pages change only through tab taps or setCurrentItem calls.
        mViewPager.setUserInputEnabled(false);

        if (!isFakeStatus()) {
            SharePreferenceManager.markGuide("key_show_yt_search_tip", false);
        }
    }

    public static void applyTabTitle(String[] titles, TabLayout.Tab tab, int position) {
        tab.setText(titles[position]);
    }

    /**
     * Does nothing if the visible page is not a SearchableFragment.
     */
    public static void searchCurrentFragment(YTSearchResultPanel panel, String query, boolean autoSearch) {
        SearchableFragment current = panel.getCurrentFragment();
        if (current != null) {
            current.search(query, autoSearch);
        }
    }

    private void bindView(View view) {
        mViewPager = view.findViewById(NPFog.d(2114463888));
        mTabLayout = view.findViewById(NPFog.d(2114463578));
    }

    /**
     * Assumes the TabLayout's first child is a LinearLayout of tab views that carry
     * LinearLayout.LayoutParams; 4dp on each side leaves 8dp between neighbouring tabs.
     */
    public static void adjustTabMargins(YTSearchResultPanel panel) {
        final LinearLayout tabs = ((LinearLayout) panel.mTabLayout.getChildAt(0));
        for(int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            LinearLayout.LayoutParams margin = (LinearLayout.LayoutParams) tab.getLayoutParams();
            margin.leftMargin = DisplayUtils.dp2px(panel.getContext(), 4f);
            margin.rightMargin = DisplayUtils.dp2px(panel.getContext(), 4f);
            tab.setLayoutParams(margin);
            tab.invalidate();
        }
    }

    public static SearchPageChangeCallback getOnPageChangeCallback(YTSearchResultPanel panel) {
        return panel.mOnPageChangeCallback;
    }

    public static String getQuery(YTSearchResultPanel panel) {
        return panel.mQuery;
    }

    public static List collectFragments(YTSearchResultPanel panel) {
        return panel.getAllFragments();
    }

    /**
     * Builds new fragment instances on each call; the list order fixes page positions, giving 3
     * pages for fake status with YouTube support, 1 for fake status without it, and 5 otherwise.
     */
    private List<Fragment> getAllFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (isFakeStatus()) {
            if (AppStatusManager.getInstance().supportYTSearch()) {
                fragments.add(new WebSearchFragment());
                fragments.add(new YTSearchFragment());
                fragments.add(new TrailingSearchFragment());
            } else {
                fragments.add(new WebSearchFragment());
            }
        } else {
            fragments.add(new WebSearchFragment());
            fragments.add(new YTSearchFragment());
            fragments.add(new AdditionalSearchFragment());
            fragments.add(new SupplementarySearchFragment());
            fragments.add(new TrailingSearchFragment());
        }
        return fragments;
    }

    private SearchableFragment getCurrentFragment() {
        // Returns null for any page that is not a SearchableFragment, so callers must check for
        // null.
        final Fragment current = mAdapter.getFragment(mViewPager.getCurrentItem());
        if (!(current instanceof SearchableFragment)) {
            return null;
        }
        return (SearchableFragment) current;
    }

    private String[] getTitles() {
        if (isFakeStatus()) {
            if (AppStatusManager.getInstance().supportYTSearch()) {
                return getResources().getStringArray(R.array.video_tab_search_titles_fake);
            }
            return getResources().getStringArray(R.array.video_tab_search_titles_fake_1);
        }
        return getResources().getStringArray(R.array.video_tab_search_titles_1);
    }

    private boolean isFakeStatus() {
        // An ignoreFakeStatus intent extra makes this false even when AppStatusManager reports
        // fake status.
        return AppStatusManager.getInstance().isFakeStatus() && !isFromOtherApp();
    }

    private boolean isFromOtherApp() {
        final Context context = getContext();
        // Returns false when the view is not hosted directly by an Activity or the activity has no
        // intent.
        if (!(context instanceof Activity)) {
            return false;
        }

        final Activity activity = (Activity) context;
        final Intent intent = activity.getIntent();
        if (intent != null) {
            return intent.getBooleanExtra("ignoreFakeStatus", false);
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first back key-down is handled here; repeats and key-ups go to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            final SearchableFragment current = getCurrentFragment();
            if (current instanceof WebSearchFragment) {
                final WebView webView = ((WebSearchFragment) current).webView;
                // Returning false leaves the back press unconsumed, so the host can handle it once
                // there is no web history left.
                if (webView == null || !webView.canGoBack()) {
                    return false;
                }
                webView.goBack();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void doSearch(String query, boolean autoSearch) {
        // The query is stored before the empty check, so getQuery can return an empty value.
        this.mQuery = query;
        if (TextUtils.isEmpty(query)) {
            return;
        }

        // The current page is looked up when the posted task runs, not when doSearch is called.
        ThreadUtils.post(() -> searchCurrentFragment(this, query, autoSearch));
    }

    public int getPagerPosition() {
        if (mViewPager == null) {
            return 0;
        }
        return mViewPager.getCurrentItem();
    }

    /**
     * Returns the index of the first YTSearchFragment page, or -1 if there are no pages or none of
     * them is one.
     */
    public int getYTTabPosition() {
        final int count = mAdapter.getItemCount();
        if (count <= 0) {
            return -1;
        }

        for (int i = 0; i < count; i++) {
            final Fragment fragment = mAdapter.getFragment(i);
            if (fragment instanceof YTSearchFragment) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Any exception from detaching or from clearing the adapter is swallowed, so teardown
        // never throws from here.
        try {
            if (mTabLayoutMediator != null) {
                mTabLayoutMediator.detach();
                mTabLayoutMediator = null;
            }

            // Clearing the adapter removes the pager's hold on its fragments once the panel leaves
            // the window.
            mViewPager.setAdapter(null);
        } catch (Exception e) {

        }
    }

    public void onYTSearchError() {
        // Hide the tabs and switch to the web search tab
        if (null == mTabLayout || null == mViewPager) {
            return;
        }

        mTabLayout.setVisibility(GONE);
        // If there is no WebSearchFragment page, the pager stays where it is, but the tabs remain
        // hidden.
        final int count = mAdapter.getItemCount();
        int index = -1;
        for (int i = 0; i < count; i++) {
            final Fragment fragment = mAdapter.getFragment(i);
            if (fragment instanceof WebSearchFragment) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            mViewPager.setCurrentItem(index);
        }
    }

    public void setOnPageChangeCallback(SearchPageChangeCallback callback) {
        this.mOnPageChangeCallback = callback;
    }
}
