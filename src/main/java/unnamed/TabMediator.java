/*
 * Wraps a TabLayoutMediator built from the tab layout, pager, auto-refresh flag and tab strategy,
 * and passes attach and detach through. attach must run after the pager has an adapter, or
 * TabLayoutMediator throws IllegalStateException.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Links a tab layout to a ViewPager2 through Material's TabLayoutMediator.
 */
public class TabMediator {
    private final TabLayoutMediator mediator;

    public TabMediator(@NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, boolean autoRefresh,
                       @NonNull TabLayoutMediator.TabConfigurationStrategy strategy) {
        mediator = new TabLayoutMediator(tabLayout, viewPager, autoRefresh, strategy);
    }

    public void attach() {
        mediator.attach();
    }

    public void detach() {
        mediator.detach();
    }
}
