package unnamed;

import com.galvalia.app.youtube.ui.YTSearchResultActivity;

/**
 * A suggestion of the result screen (4): searching it, or filling it into the search box.
 */
public class ResultSugPanelListener extends SugPanelListener {
    public ResultSugPanelListener(YTSearchResultActivity activity, int action) {
        super(activity.searchInput, activity::submitSearch);
    }
}
