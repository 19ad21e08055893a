package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tenor.android.core.network.ApiClient;
import com.tenor.android.core.response.BaseError;
import com.tenor.android.core.response.impl.SearchSuggestionResponse;
import com.torlabex.whatsapp.gif.callback.BaseCallBack;
import com.torlabex.whatsapp.gif.ui.GifSearchActivity;
import com.torlabex.whatsapp.gif.ui.view.SearchSuggestionRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tenor's suggestions for a query, for the view or screen that asked: the suggestion row above
 * the results, or the search screen's list of suggestions for the text being typed.
 */
public class SuggestionCallback extends BaseCallBack<SearchSuggestionResponse> {
    private final Object target;
    private final String query;

    public SuggestionCallback(Object target, String query) {
        this.target = target;
        this.query = query;
    }

    /**
     * Asks for suggestions for the typed text; empty text brings the tag panel back.
     */
    public static void suggest(GifSearchActivity activity, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            if (activity.resultView.getVisibility() != View.VISIBLE) {
                activity.keyPanel.setVisibility(View.VISIBLE);
            }
            activity.suggestionView.setVisibility(View.GONE);
            return;
        }
        ApiClient.getInstance(AppHelper.getAppContext())
                .getSearchSuggestions(ApiClient.getServiceIds(AppHelper.getAppContext()), text.trim(), 10)
                .enqueue(new SuggestionCallback(activity, text.trim()));
    }

    @Override
    public void success(SearchSuggestionResponse response) {
        show(response.getResults());
    }

    @Override
    public void failure(BaseError error) {
        show(new ArrayList<>());
    }

    private void show(List<String> words) {
        if (target instanceof SearchSuggestionRecyclerView) {
            ((SearchSuggestionRecyclerView) target).onReceiveSearchSuggestionsSucceeded(query, words);
        } else if (target instanceof GifSearchActivity) {
            GifSearchActivity activity = (GifSearchActivity) target;
            // Text that was just searched (set back into the field) brings no suggestions.
            if (activity.isFinishing() || query.equals(activity.query) || words.isEmpty()) {
                return;
            }
            activity.suggestionView.update(words);
            activity.suggestionView.setVisibility(View.VISIBLE);
            activity.keyPanel.setVisibility(View.GONE);
            activity.resultView.setVisibility(View.GONE);
        }
    }
}
