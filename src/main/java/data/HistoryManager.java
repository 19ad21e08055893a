/*
 * Turns rows of the bookmark type from history.HistoryManager's query into this package's
 * HistoryItem. It copies the shared fields and adds a shown name for each row.
 */
package data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The bookmarks of {@link history.HistoryManager}. */
public class HistoryManager extends history.HistoryManager {
    protected HistoryManager() {
    }

    /** All bookmarks, newest first. */
    public static List<HistoryItem> getAll(Context context) {
        return getBookmarks(context);
    }

    public static List<HistoryItem> getBookmarks(Context context) {
        List<HistoryItem> bookmarks = new ArrayList<>();
        for (history.HistoryItem row : query(context, history.HistoryItem.TYPE_BOOKMARK)) {
            HistoryItem item = new HistoryItem();
            item.id = row.id;
            item.url = row.url;
            item.title = row.title;
            item.time = row.time;
            item.type = row.type;
            // An empty title falls back to the address, so a bookmark without a title still shows
            // its url as its name.
            item.name = row.title.isEmpty() ? row.url : row.title;
            bookmarks.add(item);
        }
        return bookmarks;
    }
}
