package com.torlabex.whatsapp.gif.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.UUID;

import unnamed.GifContract;

/**
 * The favorite GIF packs and their items. Rows get a unique id (for cloud sync) and the time of
 * their last change when they are written; every change notifies observers of the table.
 */
public class GifProvider extends ContentProvider {
    private static final int PACKS = 1;
    private static final int ITEMS = 2;

    private final UriMatcher mMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private DbHelper mHelper;

    private static final class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "gif.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE packs (_id INTEGER PRIMARY KEY AUTOINCREMENT, unique_id TEXT UNIQUE,"
                    + " name TEXT, last_modify_time INTEGER)");
            db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, unique_id TEXT UNIQUE,"
                    + " pack_id INTEGER, source_id TEXT, url TEXT, path TEXT, aspect_radio REAL,"
                    + " source TEXT, last_modify_time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        mMatcher.addURI(GifContract.AUTHORITY, "packs", PACKS);
        mMatcher.addURI(GifContract.AUTHORITY, "items", ITEMS);
        mHelper = new DbHelper(getContext());
        return true;
    }

    private String table(Uri uri) {
        switch (mMatcher.match(uri)) {
            case PACKS:
                return "packs";
            case ITEMS:
                return "items";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = mHelper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs,
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd." + GifContract.AUTHORITY + "." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (!row.containsKey("unique_id")) {
            row.put("unique_id", UUID.randomUUID().toString());
        }
        if (!row.containsKey("last_modify_time")) {
            row.put("last_modify_time", System.currentTimeMillis());
        }
        long id = mHelper.getWritableDatabase().insert(table(uri), null, row);
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = new ContentValues(values);
        row.put("last_modify_time", System.currentTimeMillis());
        int count = mHelper.getWritableDatabase().update(table(uri), row, selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
