package data;

/** A site in the site lists: its name, address and icon address. */
public class SiteItem {
    public String name;
    public String url;
    public String icon;
}
