package config;

/**
 * Build constants of the browser.
 */
public final class AppConfig {
    private AppConfig() {
    }

    /**
     * Matches the YouTube pages on every subdomain (www., m., music.).
     */
    public static String getYoutubeDomain() {
        return "youtube.com";
    }
}
