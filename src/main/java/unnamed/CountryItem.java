package unnamed;

/**
 * A row of the country picker: the chart country key and its title.
 */
public class CountryItem {
    public final String key;
    public final String title;

    public CountryItem(String key, String title) {
        this.key = key;
        this.title = title;
    }
}
