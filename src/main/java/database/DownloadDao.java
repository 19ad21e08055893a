/*
 * Stores download items in a one-table SQLite database, each row holding the item serialized to
 * JSON by Gson. Inserting first writes the JSON to obtain the autoincrement row id, then sets that
 * id on the item and rewrites the row, so the stored JSON carries the id too. All calls share one
 * static helper, which is rebuilt when a different application context arrives.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.torlabex.download.engine.model.DownloadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The download records: one row per DownloadItem, the item kept as JSON. The row id is the item's
 * id.
 */
public class DownloadDao {
    private static final String TABLE = "downloads";
    private static final Gson GSON = new Gson();
    private static Helper sHelper;
    private static Context sContext;

    protected DownloadDao() {
    }

    /**
     * Synchronized so that concurrent first calls cannot each build a helper; the static fields
     * keep the helper between calls.
     */
    private static synchronized SQLiteDatabase db(Context context) {
        // One helper per application, opened on first use.
        if (sHelper == null || sContext != context.getApplicationContext()) {
            sContext = context.getApplicationContext();
            sHelper = new Helper(sContext);
        }
        return sHelper.getWritableDatabase();
    }

    /** Adds the item and returns its new id. */
    public static long insert(Context context, DownloadItem item) {
        ContentValues values = new ContentValues();
        values.put("data", GSON.toJson(item));
        // The JSON written here still holds the item's previous id, because the row id only exists
        // once the insert returns.
        long id = db(context).insert(TABLE, null, values);
        item.id = id;
        // Rewrites the row so its JSON matches the row id: an item inserted as row 5 is stored
        // with id 5.
        update(context, item);
        return id;
    }

    public static void update(Context context, DownloadItem item) {
        ContentValues values = new ContentValues();
        values.put("data", GSON.toJson(item));
        db(context).update(TABLE, values, "_id = ?", new String[]{String.valueOf(item.id)});
    }

    /** All items, oldest first. */
    public static List<DownloadItem> queryAll(Context context) {
        List<DownloadItem> items = new ArrayList<>();
        // Sorting by _id gives insertion order, since AUTOINCREMENT ids only grow.
        try (Cursor cursor = db(context).query(TABLE, new String[]{"data"}, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                items.add(GSON.fromJson(cursor.getString(0), DownloadItem.class));
            }
        }
        return items;
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Database version 1; onUpgrade does nothing, so raising this number would leave the
            // table as it is.
            super(context, "downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
