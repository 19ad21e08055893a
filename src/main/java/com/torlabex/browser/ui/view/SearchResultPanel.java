/*
 * A panel that hosts search-result fragments in a ViewPager with a TabLayout that stays hidden.
 * initFragments creates one YTSearchResultFragment. doSearch passes a query to every fragment in
 * the list.
 */
package com.torlabex.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import fragment.BaseLazyFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.torlabex.browser.ui.YTSearchResultFragment;

import pager.ResultPagerAdapter;

import ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import browserres.ArrayIds;
import browserres.LayoutIds;

public class SearchResultPanel extends RelativeLayout {
    @BindView
    ViewPager mViewPager;

    @BindView
    TabLayout mTabLayout;

    /**
     * Filled by initFragments before the pager adapter is built from it.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();

    public SearchResultPanel(Context context) {
        this(context, null);
    }

    public SearchResultPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutIds.searchResultPanel, this);
        ButterKnife.bind(this);

        initFragments();

        final String[] titles = getResources().getStringArray(ArrayIds.searchResultTabs);
        // The context must be an AppCompatActivity, or the cast throws ClassCastException.
        final ResultPagerAdapter adapter = new ResultPagerAdapter(((AppCompatActivity)context).getSupportFragmentManager(), mFragments, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The tabs are set up with the pager but hidden right after.
        mTabLayout.setVisibility(View.GONE);
    }

    private void initFragments() {
        final YTSearchResultFragment fragment = new YTSearchResultFragment();
        mFragments.add(fragment);
    }

    public void doSearch(String query) {
        // Each fragment is cast to BaseLazyFragment; for YTSearchResultFragment, setQuery resets
        // paging and starts a new search.
        for (BaseFragment fragment : mFragments) {
            ((BaseLazyFragment)fragment).setQuery(query);
        }
    }
}
