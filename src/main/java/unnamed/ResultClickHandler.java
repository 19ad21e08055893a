package unnamed;

import android.view.View;

import com.galvalia.app.youtube.ui.YTSearchResultActivity;

/**
 * Taps on the result screen: 0 the search box brings the suggestions back over the results,
 * 1 clears the box, 2 searches again, 3 closes the screen.
 */
public class ResultClickHandler implements View.OnClickListener {
    private final YTSearchResultActivity activity;
    private final int action;

    public ResultClickHandler(YTSearchResultActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.resultPanel.setVisibility(View.GONE);
                activity.suggestionPanel.setVisibility(View.VISIBLE);
                break;
            case 1:
                activity.searchInput.setText("");
                break;
            case 2:
                activity.submitSearch();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
