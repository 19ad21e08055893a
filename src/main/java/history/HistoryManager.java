/*
 * Keeps the browser history in one SQLite table of a private database, keyed by address plus type.
 * put updates the time and title of a matching row and inserts only when none matches, so a repeat
 * visit moves the row up instead of adding one. The read methods sort newest first, with _id
 * breaking ties. The write paths, put and a non-empty delete, end with a local broadcast. All
 * access goes through db(), which keeps one helper for the application context.
 */
package history;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import broadcast.BroadcastSender;

/**
 * The browser's history: visited pages, searched keywords and bookmarks, one row per address and
 * type. Each change sends HistoryActions.HISTORY_CHANGED.
 */
public class HistoryManager {
    private static final String TABLE = "history";
    private static Helper sHelper;
    private static Context sContext;

    protected HistoryManager() {
    }

    /**
     * Synchronized so that concurrent first calls build one helper; a different application
     * context replaces it. Reads also use getWritableDatabase, since SQLiteOpenHelper keeps the
     * opened database.
     */
    private static synchronized SQLiteDatabase db(Context context) {
        // One helper per application, opened on first use.
        if (sHelper == null || sContext != context.getApplicationContext()) {
            sContext = context.getApplicationContext();
            sHelper = new Helper(sContext);
        }
        return sHelper.getWritableDatabase();
    }

    /** Records a visit; an empty title keeps the title saved before. */
    public static void save(Context context, String url, String title) {
        put(context, url, title, HistoryItem.TYPE_PAGE);
    }

    /** Records a search; the keyword is the address when url is null. */
    public static void saveKeyword(Context context, String url, String keyword) {
        // With url null, a keyword K is stored with url K and title K, so repeat searches for K
        // share one row.
        put(context, url == null ? keyword : url, keyword, HistoryItem.TYPE_KEYWORD);
    }

    public static void saveBookmark(Context context, String url, String title) {
        put(context, url, title, HistoryItem.TYPE_BOOKMARK);
    }

    private static void put(Context context, String url, String title, int type) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        SQLiteDatabase db = db(context);
        ContentValues values = new ContentValues();
        // The time is set on every call, so saving an address again moves its row to the front of
        // the newest-first reads.
        values.put("time", System.currentTimeMillis());
        // Leaving the title out keeps the stored one on update; on insert it stays NULL, which the
        // readers turn into "" or the address.
        if (!TextUtils.isEmpty(title)) {
            values.put("title", title);
        }
        String[] args = {url, String.valueOf(type)};
        // Update first: zero changed rows means there is no row for this address and type yet, so
        // url and type are added and the same values are inserted. Example: saving page A twice
        // leaves one row with the later time.
        if (db.update(TABLE, values, "url = ? AND type = ?", args) == 0) {
            values.put("url", url);
            values.put("type", type);
            db.insert(TABLE, null, values);
        }
        changed(context);
    }

    /** The rows of one type, newest first. */
    public static List<HistoryItem> query(Context context, int type) {
        List<HistoryItem> items = new ArrayList<>();
        try (Cursor c = db(context).query(TABLE, new String[]{"_id", "url", "title", "time", "type"},
                "type = ?", new String[]{String.valueOf(type)}, null, null, "time DESC, _id DESC")) {
            while (c.moveToNext()) {
                HistoryItem item = new HistoryItem();
                item.id = c.getLong(0);
                item.url = c.getString(1);
                item.title = c.isNull(2) ? "" : c.getString(2);
                item.time = c.getLong(3);
                item.type = c.getInt(4);
                items.add(item);
            }
        }
        return items;
    }

    /** Every row as a title and address, newest first; a row without a title shows its address. */
    public static List<UrlItem> getAllUrls(Context context) {
        List<UrlItem> items = new ArrayList<>();
        try (Cursor c = db(context).query(TABLE, new String[]{"url", "title"}, null, null, null, null, "time DESC, _id DESC")) {
            while (c.moveToNext()) {
                UrlItem item = new UrlItem();
                item.url = c.getString(0);
                // There is no type filter, so an address saved both as a page and as a bookmark
                // appears twice.
                item.title = c.isNull(1) || c.getString(1).isEmpty() ? item.url : c.getString(1);
                items.add(item);
            }
        }
        return items;
    }

    /** The time of the last visit of the address, or 0. */
    public static long getVisitTime(Context context, String url) {
        // String.valueOf turns a null url into the text "null". The maximum covers every type. An
        // aggregate returns one row even with no match, and getLong reads its NULL as 0.
        try (Cursor c = db(context).query(TABLE, new String[]{"MAX(time)"}, "url = ?", new String[]{String.valueOf(url)},
                null, null, null)) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    public static void delete(Context context, List<? extends HistoryItem> items) {
        // Null or empty lists return before the database is opened and send no broadcast.
        if (items == null || items.isEmpty()) {
            return;
        }
        SQLiteDatabase db = db(context);
        for (HistoryItem item : items) {
            // Rows are deleted one at a time by _id; an id that is already gone deletes nothing.
            db.delete(TABLE, "_id = ?", new String[]{String.valueOf(item.id)});
        }
        // One broadcast covers the whole batch.
        changed(context);
    }

    private static void changed(Context context) {
        BroadcastSender.getInstance(context).sendBroadcast(new Intent(HistoryActions.HISTORY_CHANGED));
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Version 1 with an empty onUpgrade: a schema change needs a higher version and
            // upgrade code here.
            super(context, "browser_history.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // No unique index on url and type exists; one row per pair relies on put updating
            // before it inserts.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, title TEXT,"
                    + " time INTEGER, type INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
