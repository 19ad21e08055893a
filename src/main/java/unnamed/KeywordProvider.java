package unnamed;

/**
 * A screen that holds the text being searched for.
 */
public interface KeywordProvider {
    String getKeyword();
}
