/*
 * Submits a search from the keyboard on four screens chosen by action code. The two YouTube search
 * screens are called directly, while the country picker and artist photo search get a search
 * message on their handler and the keyboard is hidden.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.galvalia.app.youtube.ui.YTSearchActivity;
import com.galvalia.music.base.ui.ArtistPhotoSearchActivity;
import com.galvalia.music.charts.ui.CountrySelectActivity;
import com.galvalia.app.youtube.ui.YTSearchResultActivity;

/**
 * The keyboard's go key submits the search: 20 on the search screen, 21 on the result screen, 5
 * on the country picker and 2 on the artist photo search (at once, and the keyboard closes).
 */
public class EditorActionHandler implements TextView.OnEditorActionListener {
    private final Object target;
    private final int action;

    public EditorActionHandler(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the Go or Search action, or an Enter key event; anything else returns false so
        // the text view handles it as usual. For example, a Next action with no key event falls
        // through.
        if (actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_SEARCH
                && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        if (action == 20) {
            ((YTSearchActivity) target).submitSearch();
        } else if (action == 21) {
            ((YTSearchResultActivity) target).submitSearch();
        } else if (action == 5 || action == 2) {
            android.os.Handler handler = action == 5 ? ((CountrySelectActivity) target).handler : ((ArtistPhotoSearchActivity) target).handler;
            // Any search message still queued is removed first, so this key press gives one search
            // rather than two.
            handler.removeMessages(UiHandler.MSG_SEARCH);
            handler.sendEmptyMessage(UiHandler.MSG_SEARCH);
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        // Returning true marks the action as handled even for an unknown code, which then does
        // nothing.
        return true;
    }
}
