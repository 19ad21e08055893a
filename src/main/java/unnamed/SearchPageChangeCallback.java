package unnamed;

/**
 * Told which page of the search results is shown.
 */
public interface SearchPageChangeCallback {
    void onPageSelected(int position);
}
