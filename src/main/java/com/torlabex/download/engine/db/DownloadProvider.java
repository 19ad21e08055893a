/*
 * Runs one SQLite database for the media library and serves it to the content resolver, creating
 * every table listed in TABLES when the database is first made. Each call takes its table from the
 * first path segment and rejects any name not in TABLES; a second segment narrows the selection to
 * that _id. Queries register their address for change notices, and inserts, updates and deletes
 * that change rows send a notice on the address they were given. applyBatch wraps the base class's
 * per-operation dispatch in one database transaction, so a batch's writes are committed together
 * or rolled back together.
 */
package com.torlabex.download.engine.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The media library's provider. Its authority is the package name and each table is reached as
 * content://&lt;package&gt;/&lt;table&gt;[/&lt;_id&gt;]. Batches run in one transaction.
 */
public class DownloadProvider extends ContentProvider {
    private static final String DB_NAME = "download_engine.db";
    private static final int DB_VERSION = 1;

    /**
     * Table name to its CREATE statement.
     */
    static final Map<String, String> TABLES = new LinkedHashMap<>();

    static {
        // Keys double as the path segments tableOf accepts, so a table is reachable only once it
        // is listed here; the LinkedHashMap keeps this order for the CREATE statements in
        // onCreate.
        TABLES.put(MusicItemContract.TABLE, "CREATE TABLE " + MusicItemContract.TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, play_list_id INTEGER DEFAULT -1, source_website_url TEXT, "
                + "media_type INTEGER DEFAULT 0, title TEXT, track TEXT, singer TEXT, album_name TEXT, yt_video_id TEXT, "
                + "file_path TEXT, folder TEXT, device_media_id INTEGER DEFAULT 0, artist_id TEXT, album_id TEXT, "
                + "third_track_id TEXT, isrc TEXT, duration TEXT, duration_ms INTEGER DEFAULT 0, size INTEGER DEFAULT 0, "
                + "poster TEXT, play_count INTEGER DEFAULT 0, order_index INTEGER DEFAULT 0, create_time INTEGER DEFAULT 0, "
                + "create_time_1 INTEGER DEFAULT 0, update_time INTEGER DEFAULT 0, unique_id TEXT, "
                + "last_modify_time INTEGER DEFAULT 0, syn_status INTEGER DEFAULT 0, is_podcast INTEGER DEFAULT 0, "
                + "is_hidden INTEGER DEFAULT 0, is_watched INTEGER DEFAULT 0, metadata_updated INTEGER DEFAULT 0, "
                + "is_music_video INTEGER DEFAULT 0, src TEXT, src_type INTEGER DEFAULT 0, tb_id INTEGER DEFAULT 0, "
                + "video_source_id INTEGER DEFAULT 0, download_type INTEGER DEFAULT 0)");
        TABLES.put(PlayListContract.TABLE, "CREATE TABLE " + PlayListContract.TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, description TEXT, artwork_url TEXT, "
                + "third_playlist_id TEXT, api_source TEXT, source_website_url TEXT, is_album INTEGER DEFAULT 0, "
                + "song_count INTEGER DEFAULT 0, playlist_media_type INTEGER DEFAULT 0, playlist_type INTEGER DEFAULT 0, "
                + "unique_id TEXT, last_modify_time INTEGER DEFAULT 0, syn_status INTEGER DEFAULT 0, "
                + "create_time INTEGER DEFAULT 0)");
        TABLES.put(SubtitleTable.TABLE, "CREATE TABLE " + SubtitleTable.TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, media_item_id TEXT, media_source_id INTEGER DEFAULT 0, "
                + "src TEXT, format TEXT, is_image INTEGER DEFAULT 0, is_self_show INTEGER DEFAULT 0, "
                + "is_visible INTEGER DEFAULT 0, time_delay INTEGER DEFAULT 0)");
        TABLES.put(SourceTable.TABLE, "CREATE TABLE " + SourceTable.TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, media_source_id INTEGER DEFAULT 0, file_path TEXT, "
                + "is_image INTEGER DEFAULT 0)");
        // music-core: cloud sync tables
        TABLES.put(MusicLinkTable.TABLE, "CREATE TABLE " + MusicLinkTable.TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, music_unique_id TEXT, link_unique_id TEXT)");
        TABLES.put(AlbumArtistIndexDao.ALBUM_TABLE, "CREATE TABLE " + AlbumArtistIndexDao.ALBUM_TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, pkg TEXT, album_id TEXT, name TEXT, artist TEXT, "
                + "artwork_url TEXT, release_date TEXT, song_count INTEGER DEFAULT 0, api_source TEXT)");
        TABLES.put(AlbumArtistIndexDao.ARTIST_TABLE, "CREATE TABLE " + AlbumArtistIndexDao.ARTIST_TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, pkg TEXT, artist_id TEXT, name TEXT, avatar_url TEXT, "
                + "api_source TEXT)");
        // media_type defaults to 2 here, the music value of MusicItemInfo, while the music item
        // table defaults to 0, the video value.
        TABLES.put(clouddb.MusicCloudItemDao.TABLE, "CREATE TABLE " + clouddb.MusicCloudItemDao.TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, unique_id TEXT, track TEXT, artist TEXT, album_name TEXT, "
                + "track_id TEXT, artist_id TEXT, album_id TEXT, isrc TEXT, yt_video_id TEXT, duration_ms INTEGER DEFAULT 0, "
                + "poster TEXT, media_type INTEGER DEFAULT 2, source_website_url TEXT, sync_status INTEGER DEFAULT 0)");
        // music-ui: ringtones made from songs (unnamed.RingtoneContentUris)
        TABLES.put("ringtone", "CREATE TABLE ringtone (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, artist TEXT, "
                + "duration INTEGER DEFAULT 0, cover TEXT, path TEXT, update_time INTEGER DEFAULT 0, unique_id TEXT, "
                + "last_modify_time INTEGER DEFAULT 0, syn_status INTEGER DEFAULT 0)");
        // music-misc: genres of library songs (gb.GenreUris)
        TABLES.put("genre", "CREATE TABLE genre (_id INTEGER PRIMARY KEY AUTOINCREMENT, music_item_id INTEGER, name TEXT)");
    }

    /**
     * Set in onCreate, which the platform calls before any other provider method; the database
     * file is opened only by the first getReadableDatabase or getWritableDatabase call.
     */
    private SQLiteOpenHelper dbHelper;

    public static Uri tableUri(Context context, String table) {
        return Uri.parse("content://" + context.getPackageName() + "/" + table);
    }

    @Override
    public boolean onCreate() {
        dbHelper = new SQLiteOpenHelper(getContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs the statements in TABLES order; SQLiteOpenHelper calls this only when the
                // database file is first created.
                for (String sql : TABLES.values()) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String tableOf(Uri uri) {
        // A root address with no segments, or a table not in TABLES, throws
        // IllegalArgumentException back to the caller.
        String table = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
        if (table == null || !TABLES.containsKey(table)) {
            throw new IllegalArgumentException("unknown uri: " + uri);
        }
        return table;
    }

    /**
     * Narrows the selection to the row of a content://.../table/_id address.
     */
    private static String[] withId(Uri uri, String selection, String[] selectionArgs, String[] outSelection) {
        // outSelection is a one-element out array because the return value carries the arguments;
        // without an id segment it gets the caller's own selection and arguments unchanged.
        outSelection[0] = selection;
        if (uri.getPathSegments().size() < 2) {
            return selectionArgs;
        }
        // The caller's selection is parenthesised so an OR inside it cannot widen the id filter,
        // e.g. "a=? OR b=?" with id 7 becomes "(a=? OR b=?) AND _id=?".
        outSelection[0] = TextUtils.isEmpty(selection) ? "_id=?" : "(" + selection + ") AND _id=?";
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 0, n);
        }
        // The id goes last, matching the order of the placeholders, e.g. args {x, y} with id 7
        // become {x, y, "7"}.
        args[n] = uri.getLastPathSegment();
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] sel = new String[1];
        String[] args = withId(uri, selection, selectionArgs, sel);
        Cursor cursor = dbHelper.getReadableDatabase().query(tableOf(uri), projection, sel[0], args, null, null, sortOrder);
        // Observers of this address are told to reload when a later write sends a notice on it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every address gets the directory type, even one that names a single row.
        return "vnd.android.cursor.dir/" + tableOf(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the table segment is used here; an _id segment on the address is ignored.
        long id = dbHelper.getWritableDatabase().insert(tableOf(uri), null, values);
        // SQLiteDatabase.insert returns -1 on failure, so null is returned and no notice is sent.
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(tableUri(getContext(), tableOf(uri)), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] sel = new String[1];
        String[] args = withId(uri, selection, selectionArgs, sel);
        int count = dbHelper.getWritableDatabase().delete(tableOf(uri), sel[0], args);
        // Notices go out only when rows actually changed, so a selection that matches nothing
        // wakes no observers.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] sel = new String[1];
        String[] args = withId(uri, selection, selectionArgs, sel);
        int count = dbHelper.getWritableDatabase().update(tableOf(uri), values, sel[0], args);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // This is the same database the single operations reach through dbHelper, so their writes
        // join this transaction.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // The base class runs each operation through insert, update or delete in turn; an
            // exception from any of them skips setTransactionSuccessful, and endTransaction then
            // rolls every write of the batch back.
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }
}
