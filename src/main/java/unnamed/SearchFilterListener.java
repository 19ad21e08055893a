package unnamed;

/**
 * Told the parameters of the search filter the user picked.
 */
public interface SearchFilterListener {
    void onFilterSelected(String params);
}
