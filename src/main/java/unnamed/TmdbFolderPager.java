/*
 * Binds a fixed list of folder page fragments to a ViewPager; the adapter keeps its own copy of
 * the list, and only the visible page is resumed.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The folder picker's pager: one TmdbFolderPageFragment a storage root.
 */
public class TmdbFolderPager {
    public final ViewPager viewPager;

    public final PagerAdapter pagerAdapter;

    public TmdbFolderPager(FragmentActivity activity, ViewPager viewPager, List<Fragment> pages) {
        this.viewPager = viewPager;
        this.pagerAdapter = new PagerAdapter(activity, pages);
        viewPager.setAdapter(pagerAdapter);
    }

    public static class PagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> pages;

        PagerAdapter(FragmentActivity activity, List<Fragment> pages) {
            super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            // The list is copied, so later changes to the caller's list cannot change the page
            // count the pager already uses.
            this.pages = new ArrayList<>(pages);
        }

        /**
         * Unlike getItem, an index outside 0..size-1 gives null instead of throwing, so callers
         * can ask for a page when there are none.
         */
        public Fragment getPage(int position) {
            return position >= 0 && position < pages.size() ? pages.get(position) : null;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }
}
