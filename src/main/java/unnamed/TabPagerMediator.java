/*
 * Builds a TabLayoutMediator from its four arguments and forwards attach and detach. With
 * autoRefresh true, the mediator rebuilds the tabs whenever the pager adapter's data changes.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Keeps a tab strip and a pager in step; see TabLayoutMediator.
 */
public class TabPagerMediator {
    private final TabLayoutMediator mMediator;

    public TabPagerMediator(TabLayout tabLayout, ViewPager2 viewPager, boolean autoRefresh,
                            TabLayoutMediator.TabConfigurationStrategy strategy) {
        mMediator = new TabLayoutMediator(tabLayout, viewPager, autoRefresh, strategy);
    }

    public void attach() {
        mMediator.attach();
    }

    public void detach() {
        mMediator.detach();
    }
}
