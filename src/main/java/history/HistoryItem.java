package history;

/** A history row: a visited page, a searched keyword or a bookmark. */
public class HistoryItem {
    public static final int TYPE_PAGE = 0;
    public static final int TYPE_KEYWORD = 1;
    public static final int TYPE_BOOKMARK = 2;

    public long id;
    public String url;
    public String title;
    /** When it was last visited or saved (ms). */
    public long time;
    public int type;
}
