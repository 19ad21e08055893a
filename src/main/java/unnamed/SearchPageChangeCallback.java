package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.ui.view.SearchResultView;

/**
 * Page changes of a search view's result pager; the case number says which view. Case 7: the
 * selected tab's title turns bold and the tab shows the current query's results.
 */
public class SearchPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    private final Object target;
    private final int index;

    public SearchPageChangeCallback(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onPageSelected(int position) {
        if (index != 7) {
            return;
        }
        SearchResultView view = (SearchResultView) target;
        for (int i = 0; i < view.mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = view.mTabLayout.getTabAt(i);
            View custom = tab == null ? null : tab.getCustomView();
            if (custom != null) {
                ((TextView) custom.findViewById(R.id.tabTitleTV))
                        .setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
        if (!TextUtils.isEmpty(view.mQuery) && view.getFragment(position).getResultCount() == 0) {
            view.getFragment(position).search(view.mQuery);
        }
    }
}
