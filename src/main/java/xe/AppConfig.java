package xe;

/**
 * Build constants of the browser's web search.
 */
public final class AppConfig {
    private AppConfig() {
    }

    /**
     * The start of every Google search results page.
     */
    public static String getSearchUrlPrefix() {
        return "https://www.google.com/search";
    }
}
