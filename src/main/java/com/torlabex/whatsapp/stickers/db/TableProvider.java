/*
 * Serves query, insert, update and delete for the tables a subclass declares. onCreate registers
 * one URI per table and sets up a helper that runs the create statements the first time the
 * database opens. Each call maps its URI back to a table name through table(). Inserts add
 * unique_id and last_modify_time when the caller leaves them out, while updates always restamp
 * last_modify_time. Observers are notified only when rows were written.
 */
package com.torlabex.whatsapp.stickers.db;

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

/**
 * A provider over the tables of one SQLite database, one URI per table
 * (content://authority/table). Rows get a unique id (for cloud sync) and the time of their last
 * change when they are written; every change notifies observers of the table.
 */
public abstract class TableProvider extends ContentProvider {
    /**
     * Match codes are pair indexes, so table() finds the name at code * 2.
     */
    private final UriMatcher mMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteOpenHelper mHelper;

    protected abstract String getAuthority();

    protected abstract String getDatabaseName();

    /**
     * Table names with their CREATE TABLE statements, in pairs.
     */
    protected abstract String[] getTables();

    @Override
    public boolean onCreate() {
        String[] tables = getTables();
        for (int i = 0; i < tables.length; i += 2) {
            mMatcher.addURI(getAuthority(), tables[i], i / 2);
        }
        // At version 1 with an empty onUpgrade, the create statements run only when the database
        // file does not yet exist.
        mHelper = new SQLiteOpenHelper(getContext(), getDatabaseName(), null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (int i = 1; i < tables.length; i += 2) {
                    db.execSQL(tables[i]);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private String table(Uri uri) {
        int match = mMatcher.match(uri);
        // UriMatcher returns NO_MATCH (-1) for an unregistered path, so every operation on such a
        // URI throws.
        if (match < 0) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return getTables()[match * 2];
    }

    private void notifyChange(Uri uri) {
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = mHelper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs,
                null, null, sortOrder);
        // Lets the cursor's observers hear the notifyChange calls made for this table URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd." + getAuthority() + "." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // Values are copied so the stamps do not alter the caller's object. A unique_id or time
        // the caller passes is kept as given.
        if (!row.containsKey("unique_id")) {
            row.put("unique_id", UUID.randomUUID().toString());
        }
        if (!row.containsKey("last_modify_time")) {
            row.put("last_modify_time", System.currentTimeMillis());
        }
        long id = mHelper.getWritableDatabase().insert(table(uri), null, row);
        // SQLiteDatabase.insert gives -1 on failure, for example a repeated unique_id; no
        // notification is sent then.
        if (id < 0) {
            return null;
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        // Nothing deleted means no notification.
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = new ContentValues(values);
        // Replaces any last_modify_time passed in, so every update marks its rows as changed now.
        row.put("last_modify_time", System.currentTimeMillis());
        int count = mHelper.getWritableDatabase().update(table(uri), row, selection, selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }
}
