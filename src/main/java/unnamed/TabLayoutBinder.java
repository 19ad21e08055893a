package unnamed;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab mediator under the name the search results use; see TabMediator.
 */
public class TabLayoutBinder extends TabMediator {
    public TabLayoutBinder(@NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, boolean autoRefresh,
                           @NonNull com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy strategy) {
        super(tabLayout, viewPager, autoRefresh, strategy);
    }
}
