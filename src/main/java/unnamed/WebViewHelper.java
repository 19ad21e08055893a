package unnamed;

/**
 * Settings of the app's web pages, by page type.
 */
public class WebViewHelper {
    private final int type;

    public WebViewHelper(int type) {
        this.type = type;
    }
}
