/*
 * Click listener for SearchStoryUserActivity's buttons, choosing its behaviour by the tag given at
 * construction: tag 29 clears the search input, and any other tag is ignored.
 */
package unnamed;

import android.view.View;

import com.torlabex.browser.ui.SearchStoryUserActivity;

/** The clicks of SearchStoryUserActivity's buttons, by tag. */
public class SearchStoryUserClickListener implements View.OnClickListener {
    private final SearchStoryUserActivity mActivity;
    private final int mTag;

    public SearchStoryUserClickListener(SearchStoryUserActivity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onClick(View v) {
        switch (mTag) {
            case 29:
                mActivity.searchInput.setText("");
                break;
            default:
                break;
        }
    }
}
