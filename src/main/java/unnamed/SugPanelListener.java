/*
 * Links the suggestion panel to a search box. A search action writes the text into the box and
 * runs the submit callback, and a fill action writes it and puts the cursor at its end.
 */
package unnamed;

import android.widget.EditText;

import com.galvalia.app.youtube.search.ui.view.YTSearchSugPanel;
import com.galvalia.app.youtube.ui.YTSearchActivity;

/**
 * A suggestion of the search screen (5): searching it, or filling it into the search box.
 */
public class SugPanelListener implements YTSearchSugPanel.OnActionListener {
    private final EditText searchInput;
    private final Runnable submitSearch;

    public SugPanelListener(YTSearchActivity activity, int action) {
        this(activity.searchInput, activity::submitSearch);
    }

    SugPanelListener(EditText searchInput, Runnable submitSearch) {
        this.searchInput = searchInput;
        this.submitSearch = submitSearch;
    }

    @Override
    public void onSearch(String text) {
        // The text is set before submitting so the submit reads the chosen suggestion.
        searchInput.setText(text);
        submitSearch.run();
    }

    @Override
    public void onFill(String text) {
        searchInput.setText(text);
        searchInput.setSelection(text.length());
    }
}
