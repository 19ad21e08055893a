package unnamed;

import android.text.TextUtils;

import androidx.viewpager2.widget.ViewPager2;

import com.galvalia.app.youtube.ui.view.YTSearchResultPanel;

/**
 * A page of search results came into view: the panel's listener hears of it, and the page
 * searches the panel's query.
 */
public class SearchResultPageCallback extends ViewPager2.OnPageChangeCallback {
    private final YTSearchResultPanel panel;

    public SearchResultPageCallback(YTSearchResultPanel panel, int type) {
        this.panel = panel;
    }

    @Override
    public void onPageSelected(int position) {
        SearchPageChangeCallback callback = YTSearchResultPanel.getOnPageChangeCallback(panel);
        if (callback != null) {
            callback.onPageSelected(position);
        }
        String query = YTSearchResultPanel.getQuery(panel);
        if (!TextUtils.isEmpty(query)) {
            panel.post(() -> YTSearchResultPanel.searchCurrentFragment(panel, query, true));
        }
    }
}
