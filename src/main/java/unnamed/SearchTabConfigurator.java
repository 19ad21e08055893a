/*
 * Tab setup strategy for a TabLayoutMediator. With index 15 it hands each tab, its position and
 * the titles to SearchResultView.runConfigureTab; any other index leaves the tab untouched.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torlabex.whatsapp.gif.ui.view.SearchResultView;

import java.util.ArrayList;

/**
 * Sets up the tabs of a view's tab layout; case 15 the search result view's tabs.
 */
public class SearchTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    private final int index;
    private final Object target;
    private final ArrayList<String> titles;

    public SearchTabConfigurator(int index, Object target, ArrayList<String> titles) {
        this.index = index;
        this.target = target;
        this.titles = titles;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // With index 15 the target must be a SearchResultView, or the cast throws
        // ClassCastException.
        if (index == 15) {
            SearchResultView.runConfigureTab((SearchResultView) target, titles, tab, position);
        }
    }
}
