package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galvalia.app.youtube.ui.YTSearchActivity;
import com.galvalia.music.base.ui.ArtistPhotoSearchActivity;
import com.galvalia.app.youtube.ui.YTSearchResultActivity;

/**
 * Follows the typed search text: 27 the search screen, 28 the result screen, 2 the artist photo
 * search. The clear button shows while there is text, and the suggestions (2: the artist search,
 * half a second after the last key) follow it.
 */
public class SearchTextWatcher implements TextWatcher {
    private final Object target;
    private final int action;

    public SearchTextWatcher(Object target, int action) {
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
        String text = s == null ? "" : s.toString();
        int clear = text.isEmpty() ? View.GONE : View.VISIBLE;
        if (action == 27) {
            YTSearchActivity activity = (YTSearchActivity) target;
            activity.clearButton.setVisibility(clear);
            activity.suggestionPanel.search(text);
        } else if (action == 28) {
            YTSearchResultActivity activity = (YTSearchResultActivity) target;
            activity.clearButton.setVisibility(clear);
            activity.suggestionPanel.search(text);
        } else if (action == 2) {
            ArtistPhotoSearchActivity activity = (ArtistPhotoSearchActivity) target;
            activity.clearButton.setVisibility(clear);
            activity.handler.removeMessages(UiHandler.MSG_SEARCH);
            activity.handler.sendEmptyMessageDelayed(UiHandler.MSG_SEARCH, 500);
        }
    }
}
