package unnamed;

import com.galvalia.app.youtube.search.ui.view.YTSearchSugPanel;
import com.galvalia.app.youtube.ui.YTSearchActivity;

/**
 * A suggestion of the search screen (5): searching it, or filling it into the search box.
 */
public class SugPanelListener implements YTSearchSugPanel.OnActionListener {
    private final YTSearchActivity activity;

    public SugPanelListener(YTSearchActivity activity, int action) {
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
