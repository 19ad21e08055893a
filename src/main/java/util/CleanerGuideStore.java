package util;

/**
 * The guide flags of guide.CleanerGuideStore under this package's name.
 */
public class CleanerGuideStore extends guide.CleanerGuideStore {
    private CleanerGuideStore() {
    }
}
