package unnamed;

/**
 * A page of the search results that searches for a query.
 */
public interface SearchableFragment {
    void search(String query, boolean autoSearch);
}
