package history;

/** A title and address shown in the suggestion list. */
public class UrlItem {
    public String title;
    public String url;
}
