package unnamed;

import android.text.TextUtils;

import com.galvalia.app.youtube.ui.YTSearchActivity;
import com.galvalia.app.youtube.ui.YTSearchResultActivity;

/**
 * Puts the keyword a screen was opened with into its search box: 26 the search screen (the text
 * is selected, ready to replace), 27 the result screen, which then searches it.
 */
public class BoundRunnable implements Runnable {
    private final int action;
    private final Object target;
    private final String keyword;

    public BoundRunnable(int action, Object target, String keyword) {
        this.action = action;
        this.target = target;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (action == 26) {
            YTSearchActivity activity = (YTSearchActivity) target;
            activity.searchInput.setText(keyword);
            activity.searchInput.selectAll();
        } else if (action == 27) {
            YTSearchResultActivity activity = (YTSearchResultActivity) target;
            activity.searchInput.setText(keyword);
            activity.searchInput.setSelection(keyword.length());
            activity.submitSearch();
        }
    }
}
