/*
 * Shows bookmarks and history as two swipeable pages under a tab strip, with a combined toolbar
 * title. The titles array sets both the page count and the tab labels, and the tab layout builds
 * its tabs from the pager's adapter, so pages and tabs stay in step.
 */
package com.torlabex.browser.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.mp4mp3.R;

import base.BaseActivity;

/** Bookmarks and history, one tab each: BookmarkFragment and WebHistoryFragment. */
public class BookmarkHistoryActivity extends BaseActivity {
    @BindView
    ViewPager mViewPager;
    @BindView
    TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_history);
        setToolbarTitle(getString(R.string.bookmarks) + "/" + getString(R.string.history));
        // Index order must match getItem: position 0 is the bookmarks page and any other position
        // is the history page.
        final int[] titles = {R.string.bookmarks, R.string.history};
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed; the other
        // page stays started but not resumed.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new BookmarkFragment() : new WebHistoryFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // Runs after setAdapter so the tabs are created from the adapter's getPageTitle values.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
