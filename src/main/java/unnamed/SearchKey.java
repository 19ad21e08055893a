package unnamed;

/**
 * A tag of the search panel: what it shows and what it searches for.
 */
public class SearchKey {
    public final String label;
    public final String term;

    public SearchKey(String label, String term) {
        this.label = label;
        this.term = term;
    }
}
