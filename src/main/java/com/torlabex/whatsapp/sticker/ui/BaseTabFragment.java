package com.torlabex.whatsapp.sticker.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

/**
 * A toolbar over tabbed pages: the pages in a ViewPager2, their titles in a TabLayout.
 * Subclasses add their pages in setupFragments or createTabFragments, to the list passed in or to
 * one of its names (mFragments, mFragmentList, fragmentList: all the same list), give the titles in
 * getTabTitles, in the same order, and fill the toolbar in setupToolbar.
 */
public abstract class BaseTabFragment extends BaseFragment {
    protected Toolbar mToolbar;
    protected TabLayout mTabLayout;
    protected ViewPager2 mViewPager;

    /** The pages, in tab order. */
    protected final List<Fragment> mFragments = new ArrayList<>();
    protected final List<Fragment> mFragmentList = mFragments;
    protected final List<Fragment> fragmentList = mFragments;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mFragments.isEmpty()) {
            List<BaseFragment> pages = (List<BaseFragment>) (List<?>) mFragments;
            setupFragments(pages);
            createTabFragments(pages);
        }
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        });
        mViewPager.setUserInputEnabled(isTabSwipeable() && isSwipeEnabled());

        String[] titles = getTabTitles();
        new TabLayoutMediator(mTabLayout, mViewPager,
                (tab, position) -> tab.setText(position < titles.length ? titles[position] : "")).attach();
        boolean tabsShown = shouldShowTabLayout();
        mTabLayout.setVisibility(tabsShown ? View.VISIBLE : View.GONE);
        if (!showTabIndicator()) {
            mTabLayout.setSelectedTabIndicatorHeight(0);
        }

        mToolbar.setVisibility(shouldShowToolbar() ? View.VISIBLE : View.GONE);
        setHasOptionsMenu(hasMenu());
        setupToolbar();
    }

    /** The layout: a toolbar, a TabLayout and a ViewPager2 with the ids of base_tab_fragment. */
    protected int getLayoutId() {
        return getTabLayoutId();
    }

    protected int getTabLayoutId() {
        return R.layout.base_tab_fragment;
    }

    /** Adds the pages (the two forms are called one after the other). */
    protected void setupFragments(List<BaseFragment> fragments) {
    }

    protected void createTabFragments(List<BaseFragment> fragments) {
    }

    /** One title per page; a page without one gets an empty tab. */
    protected String[] getTabTitles() {
        return new String[0];
    }

    /** Fills the toolbar (title, menu, listeners); runs after the pages are set. */
    protected void setupToolbar() {
    }

    protected boolean shouldShowToolbar() {
        return true;
    }

    /** The tab row shows when there is more than one page, unless a subclass says otherwise. */
    protected boolean shouldShowTabLayout() {
        return mFragments.size() > 1;
    }

    protected boolean showTabIndicator() {
        return true;
    }

    /** Pages change by swipe when both say yes (the two names of one switch). */
    protected boolean isTabSwipeable() {
        return true;
    }

    protected boolean isSwipeEnabled() {
        return true;
    }

    /** The fragment takes part in the host's options menu. */
    protected boolean hasMenu() {
        return false;
    }
}
