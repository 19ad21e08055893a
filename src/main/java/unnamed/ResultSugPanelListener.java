package unnamed;

import com.galvalia.app.youtube.search.ui.view.YTSearchSugPanel;
import com.galvalia.app.youtube.ui.YTSearchResultActivity;

/**
 * A suggestion of the result screen (4): searching it, or filling it into the search box.
 */
public class ResultSugPanelListener implements YTSearchSugPanel.OnActionListener {
    private final YTSearchResultActivity activity;

    public ResultSugPanelListener(YTSearchResultActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String text) {
        activity.searchInput.setText(text);
        activity.submitSearch();
    }

    @Override
    public void onFill(String text) {
        activity.searchInput.setText(text);
        activity.searchInput.setSelection(text.length());
    }
}
