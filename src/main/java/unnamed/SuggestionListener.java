package unnamed;

/**
 * A screen that shows search suggestions: a tapped suggestion is searched; status is that of a
 * search from a suggestion, as in OnLoadStatusListener.
 */
public interface SuggestionListener {
    void performSearch(String searchKey);

    void onSuggestionStatusChanged(int status);
}
