/*
 * Keeps one CacheManager whose SQLite helper is rebuilt when Framework's context changes.
 * addRecord writes a cache_record row, while deleteCache removes the cache files named by the
 * records DownloadRecords returns for the page, and drops the rows only when asked. Both methods
 * then notify observers of CHANGE_URI.
 */
package media;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.torlabex.whatsapp.sticker.base.Framework;

import java.io.File;

import data.DownloadRecord;
import data.DownloadRecords;

/**
 * The cache of media that the player streamed: files in the app's cache folder, and a record per
 * file of its source page and title. Changes are announced on CHANGE_URI.
 */
public final class CacheManager {
    /**
     * Computed once, when the class loads, from the package name of the context Framework holds at
     * that moment.
     */
    public static final Uri CHANGE_URI = Uri.parse("content://" + Framework.getContext().getPackageName() + ".media_cache");
    private static final CacheManager sInstance = new CacheManager();

    private CacheDatabase database;
    private Context databaseContext;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return sInstance;
    }

    public synchronized CacheDatabase getDatabase() {
        Context context = Framework.getContext();
        // Compares by reference, so a different Context object from Framework makes a new
        // CacheDatabase on that context; synchronized so two threads do not each build one.
        if (database == null || databaseContext != context) {
            database = new CacheDatabase(context);
            databaseContext = context;
        }
        return database;
    }

    public File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "media_cache");
        // mkdirs does nothing when the folder already exists, and its result is not checked, so
        // callers always get the path.
        dir.mkdirs();
        return dir;
    }

    /** Records a cached file of the source page. */
    public void addRecord(Context context, String sourceWebsiteUrl, String localPath, String title) {
        ContentValues values = new ContentValues();
        values.put("source_website_url", sourceWebsiteUrl);
        values.put("local_path", localPath);
        values.put("title", title);
        getDatabase().getWritableDatabase().insert("cache_record", null, values);
        context.getContentResolver().notifyChange(CHANGE_URI, null);
    }

    /** Deletes the cached files of the source page, and with deleteRecord its records too. */
    public void deleteCache(Context context, String sourceWebsiteUrl, boolean deleteRecord) {
        // Listed once before the loop; listFiles gives null when the folder cannot be read, and
        // the inner loop then treats it as having no files.
        File[] files = getCacheDir(context).listFiles();
        for (DownloadRecord record : DownloadRecords.queryRecords(context, "source_website_url=?", new String[]{sourceWebsiteUrl})) {
            String name = record.getCacheFileName();
            for (File file : files == null ? new File[0] : files) {
                // Compares the part before the first dot, e.g. "abc" of "abc.part.mp4", so a cache
                // name matches its file under any extension.
                if (file.getName().split("\\.")[0].equals(name)) {
                    file.delete();
                }
            }
        }
        // The files are deleted either way; the rows go only with deleteRecord, and the change is
        // announced in both cases.
        if (deleteRecord) {
            getDatabase().getWritableDatabase().delete("cache_record", "source_website_url=?", new String[]{sourceWebsiteUrl});
        }
        context.getContentResolver().notifyChange(CHANGE_URI, null);
    }

    public static final class CacheDatabase extends SQLiteOpenHelper {
        CacheDatabase(Context context) {
            // Schema version 1; if it is raised, the empty onUpgrade runs and leaves the table
            // unchanged.
            super(context, "media_cache.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE cache_record (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "source_website_url TEXT, local_path TEXT, title TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /** The title recorded for the cached file, or null. */
        public String queryTitle(String localPath) {
            try (Cursor cursor = getReadableDatabase().query("cache_record", new String[]{"title"},
                    "local_path=?", new String[]{localPath}, null, null, null)) {
                // Reads only the first matching row, and several rows with the same local_path
                // come back in no set order; the cursor closes when the try block ends.
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        }
    }
}
