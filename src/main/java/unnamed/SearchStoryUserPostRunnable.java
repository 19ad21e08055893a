/*
 * Work that SearchStoryUserActivity posts to run later, chosen by tag: tag 28 focuses the search
 * input and shows the keyboard, and any other tag does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.torlabex.browser.ui.SearchStoryUserActivity;

/** Posted tasks of SearchStoryUserActivity, by tag. */
public class SearchStoryUserPostRunnable implements Runnable {
    private final SearchStoryUserActivity mActivity;
    private final int mTag;

    public SearchStoryUserPostRunnable(SearchStoryUserActivity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void run() {
        if (mTag == 28) {
            // Focuses the search input and opens the keyboard for it.
            mActivity.searchInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Focus is requested first because the keyboard attaches to the focused view;
                // SHOW_IMPLICIT is only an implicit request, so the system may decline to show it.
                imm.showSoftInput(mActivity.searchInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
