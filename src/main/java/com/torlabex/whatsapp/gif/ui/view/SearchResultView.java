/*
 * Hosts search results as pager tabs. The GIF tab is always present; sticker and text tabs are
 * added when GIF select mode is on. Otherwise the tab strip and its shadow are hidden, and only
 * the GIF page exists. TAB_FRAGMENTS holds the pages: the pager adapter, tab configurator and
 * page-change callback all receive this view, and pages are read through getFragment.
 * performSearch stores the query and forwards it only to the current page's fragment. The tab
 * mediator is attached during construction and detached when the view leaves the window.
 */
package com.torlabex.whatsapp.gif.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import unnamed.GifModeSettings;
import com.torlabex.whatsapp.gif.ui.BaseSearchFragment;
import com.torlabex.whatsapp.gif.ui.GifSearchResultFragment;
import com.torlabex.whatsapp.gif.ui.StickerSearchResultFragment;
import unnamed.OnLoadStatusListener;
import unnamed.SearchPageChangeCallback;
import unnamed.SearchResultPagerAdapter;
import unnamed.SearchTabConfigurator;
import unnamed.ShadowDrawables;
import unnamed.TabLayoutBinder;
import unnamed.TextSearchFragment;

public class SearchResultView extends RelativeLayout {
    private View mShadowView;
    private ViewPager2 mViewPager;
    public TabLayout mTabLayout;
    private SearchResultPagerAdapter mAdapter;
    public String mQuery;
    private TabLayoutBinder mLayoutMediator;
    protected OnLoadStatusListener mOnLoadStatusListener;
    /**
     * List order defines tab positions: 0 is GIF, 1 sticker, 2 text. The tabTitles list built in
     * initViews must follow the same order, because configureTab looks titles up by the same
     * position.
     */
    public final List<BaseSearchFragment> TAB_FRAGMENTS = new ArrayList<>();

    public SearchResultView(Context context) {
        this(context, null);
    }

    public SearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.gif_search_result, this, true);
        bindView(this);
        initViews();
    }

    /**
     * Static entry point that lets code holding this view, such as the tab configurator, reach the
     * private configureTab.
     */
    public static void runConfigureTab(SearchResultView view, ArrayList<String> tabTitles, TabLayout.Tab tab, int position) {
        view.configureTab(tabTitles, tab, position);
    }

    private void bindView(View view) {
        mShadowView = view.findViewById(NPFog.d(2114463723));
        mViewPager = view.findViewById(R.id.view_pager);
        mTabLayout = view.findViewById(R.id.tablayout);
    }

    /**
     * Throws IndexOutOfBoundsException for a position past the last tab; for example, position 1
     * outside select mode, where only one fragment exists.
     */
    public final BaseSearchFragment getFragment(int position) {
        return TAB_FRAGMENTS.get(position);
    }

    private void initViews() {
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add(getContext().getString(R.string.feature_name_gif));
        TAB_FRAGMENTS.add(new GifSearchResultFragment());

        // Fragments and titles are appended in matching order so position i refers to the same tab
        // in both lists.
        if (isGifSelectModel()) {
            TAB_FRAGMENTS.add(new StickerSearchResultFragment());
            TAB_FRAGMENTS.add(new TextSearchFragment());
            tabTitles.add(getContext().getString(R.string.tab_sticker));
            tabTitles.add(getContext().getString(R.string.tab_text));
        } else {
            // 隐藏tablayout
            mTabLayout.setVisibility(View.GONE);
            // The shadow belongs to the tab strip, so it is hidden along with it.
            mShadowView.setVisibility(View.GONE);
        }

        for (BaseSearchFragment fragment : TAB_FRAGMENTS) {
            // Each fragment gets its own TabLoadStatusListener wrapping this view.
            fragment.setOnSearchListener(new TabLoadStatusListener(this));
        }
        // The cast requires the view's context to be a FragmentActivity; any other context throws
        // ClassCastException here.
        mAdapter = new SearchResultPagerAdapter(this, (FragmentActivity) getContext());
        mViewPager.setAdapter(mAdapter);
        // The configurator carries the title list and this view, and is what supplies each tab's
        // title and custom layout.
        mLayoutMediator = new TabLayoutBinder(mTabLayout, mViewPager, false, new SearchTabConfigurator(15, this, tabTitles));
        mLayoutMediator.attach();

        // 设置不允许手动滑动
        mViewPager.setUserInputEnabled(false);
        // Because manual swiping is disabled, page changes reach this callback only from tab
        // selection or code.
        mViewPager.registerOnPageChangeCallback(new SearchPageChangeCallback(this, 7));

        // Draws a thin translucent black shadow anchored to the bottom edge under the tab strip.
        mShadowView.setBackground(ShadowDrawables.create(0x08000000, 1, Gravity.BOTTOM));
    }

    // 配置 tab 样式
    private void configureTab(List<String> tabTitles, TabLayout.Tab tab, int position) {
        // Each tab gets a freshly inflated custom view. Only position 0 is made bold, and only at
        // configuration time, so this method does not move the bold style when the selection
        // changes.
        tab.setCustomView(LayoutInflater.from(getContext()).inflate(R.layout.gif_tab_custom, null));
        TextView titleTV = tab.getCustomView().findViewById(R.id.tabTitleTV);
        titleTV.setText(tabTitles.get(position));
        if (position == 0) {
            // 选中加粗
            titleTV.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public void setOnLoadStatusListener(OnLoadStatusListener listener) {
        mOnLoadStatusListener = listener;
    }

    /**
     * Returns the result count of the current page's fragment only, not a total across tabs.
     */
    public int getItemCount() {
        int pos = mViewPager.getCurrentItem();
        BaseSearchFragment fragment = getFragment(pos);
        return fragment.getResultCount();
    }

    public boolean isGifSelectModel() {
        return GifModeSettings.isGifSelectMode();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mLayoutMediator != null) {
            mLayoutMediator.detach();
            mLayoutMediator = null;
        }
    }

    public void performSearch(String query, boolean reload) {
        // The query is kept in the public mQuery field before being sent only to the fragment on
        // the current page.
        mQuery = query;
        int pos = mViewPager.getCurrentItem();
        getFragment(pos).search(mQuery);
    }
}
