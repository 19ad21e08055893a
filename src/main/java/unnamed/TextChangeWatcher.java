/*
 * Debounces a search box: each edit cancels the pending search message on the activity's handler
 * and posts a fresh one, so filtering runs once, 300 ms after the last keystroke.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galvalia.music.charts.ui.CountrySelectActivity;

/**
 * Text changes: 6 the country picker's search box, which filters the list a moment after typing
 * stops.
 */
public class TextChangeWatcher implements TextWatcher {
    private final Object target;
    private final int action;

    public TextChangeWatcher(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only case 6 acts; other cases ignore edits. Removing first matters: without it every
        // keystroke would queue its own MSG_SEARCH and the list would be filtered once per
        // character.
        if (action == 6) {
            CountrySelectActivity activity = (CountrySelectActivity) target;
            activity.handler.removeMessages(UiHandler.MSG_SEARCH);
            activity.handler.sendEmptyMessageDelayed(UiHandler.MSG_SEARCH, 300);
        }
    }
}
