/*
 * Reads rows of the media cache's cache_record table, through CacheManager's database, into
 * DownloadRecord objects. The caller's selection is applied and the rows come back in _id order.
 */
package data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import media.CacheManager;

/**
 * The records of the media cache.
 */
public final class DownloadRecords {
    private DownloadRecords() {
    }

    public static List<DownloadRecord> queryRecords(Context context, String selection, String[] selectionArgs) {
        List<DownloadRecord> records = new ArrayList<>();
        // Only two columns are fetched, so index 0 is the source page and index 1 the local path;
        // a query with no matching rows gives an empty list.
        try (Cursor cursor = CacheManager.getInstance().getDatabase().getReadableDatabase().query("cache_record",
                new String[]{"source_website_url", "local_path"}, selection, selectionArgs, null, null, "_id")) {
            while (cursor.moveToNext()) {
                DownloadRecord record = new DownloadRecord();
                record.sourceWebsiteUrl = cursor.getString(0);
                record.localPath = cursor.getString(1);
                records.add(record);
            }
        }
        return records;
    }
}
