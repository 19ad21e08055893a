package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.galvalia.app.youtube.ui.view.YTSearchResultPanel;

/**
 * The pages of a search result panel.
 */
public class SearchResultPagerAdapter extends BaseFragmentAdapter {
    public SearchResultPagerAdapter(YTSearchResultPanel panel, FragmentActivity activity, int type) {
        super(activity, YTSearchResultPanel.collectFragments(panel));
    }
}
