/*
 * Feeds a view pager from a list of fragments and a parallel array of titles, with the page count
 * taken from the fragment list.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import fragment.BaseFragment;

/**
 * Pages of fragments with their titles, paired by index.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;
    private final String[] titles;

    public MainPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        // Only the visible page is resumed; the others are held at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A titles array shorter than the fragment list gives null titles for the extra pages
        // instead of throwing.
        return position < titles.length ? titles[position] : null;
    }
}
