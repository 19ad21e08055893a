package unnamed;

/**
 * A tapped search tag: its search text is searched.
 */
public interface OnTagClickedListener {
    void performSearch(String searchKey);
}
