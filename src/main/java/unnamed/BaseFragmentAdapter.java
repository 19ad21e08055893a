/*
 * Serves a ViewPager2 from fragment instances fixed at construction; the pager gets its pages from
 * createFragment, and getFragment lets owners reach one.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a fixed list of fragments.
 */
public class BaseFragmentAdapter extends FragmentStateAdapter {
    private final List<Fragment> mFragments;

    public BaseFragmentAdapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        // A copy, so later changes to the caller's list do not change the pages.
        mFragments = new ArrayList<>(fragments);
    }

    public Fragment getFragment(int position) {
        // An out-of-range position gives null instead of throwing.
        return position >= 0 && position < mFragments.size() ? mFragments.get(position) : null;
    }

    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
