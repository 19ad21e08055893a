package unnamed;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import com.torlabex.whatsapp.gif.ui.GifSearchActivity;

/**
 * The search field of a search screen: a submitted query is searched, and text being typed
 * brings suggestions for it.
 */
public interface SearchQueryHandler extends SearchView.OnQueryTextListener {
    void performSearch(String searchKey);

    @Override
    default boolean onQueryTextSubmit(String query) {
        if (!TextUtils.isEmpty(query) && !TextUtils.isEmpty(query.trim())) {
            performSearch(query.trim());
        }
        return true;
    }

    @Override
    default boolean onQueryTextChange(String newText) {
        if (this instanceof GifSearchActivity) {
            SuggestionCallback.suggest((GifSearchActivity) this, newText);
        }
        return true;
    }
}
