/*
 * Reacts only after each text change and routes the new text to the screen that the tag names. The
 * tag must match the activity's type, because each case casts to a specific screen class.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.torlabex.browser.ui.SearchStoryUserActivity;
import com.torlabex.browser.ui.SuggestSiteActivity;

/** The text changes of an activity's input, by tag. */
public class ActivityTextWatcher implements TextWatcher {
    private final Activity mActivity;
    private final int mTag;

    public ActivityTextWatcher(Activity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    /**
     * The before and on-change callbacks are left empty; afterTextChanged sees the final text.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mTag) {
            case 14:
                // The names are compared in lower case.
                ((SearchStoryUserActivity) mActivity).filterUsers(s.toString().toLowerCase());
                break;
            case 18:
                ((SuggestSiteActivity) mActivity).submitButton.setEnabled(s.toString().trim().length() > 0);
                break;
            default:
                break;
        }
    }
}
