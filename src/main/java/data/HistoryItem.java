package data;

/** A bookmark: a {@link history.HistoryItem} with its shown name and icon address. */
public class HistoryItem extends history.HistoryItem {
    public String name;
    public String icon;
}
