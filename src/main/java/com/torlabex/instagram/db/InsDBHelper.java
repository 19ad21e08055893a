/*
 * Keeps followed users in one SQLite table keyed by account and user pk, with static calls sharing
 * a helper built from the application context. Insert replaces any row for the same pair and
 * delete removes one pair. Both then broadcast a change so user lists can reload.
 */
package com.torlabex.instagram.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torlabex.download.engine.parse.ins.model.Users;
import com.torlabex.whatsapp.sticker.base.Framework;

import broadcast.BroadcastSender;
import insevents.ReceiverActions;

/**
 * The users the app's accounts follow, one row per account and user. Each change sends
 * ReceiverActions.USERS_CHANGED.
 */
public class InsDBHelper extends SQLiteOpenHelper {
    private static final String TABLE = "followed";
    private static InsDBHelper sHelper;
    /**
     * The application context the current helper was built with; a different one makes db build a
     * new helper.
     */
    private static Context sContext;

    private InsDBHelper(Context context) {
        super(context, "instagram.db", null, 1);
    }

    private static synchronized SQLiteDatabase db(Context context) {
        // One helper per application, opened on first use.
        if (sHelper == null || sContext != context.getApplicationContext()) {
            sContext = context.getApplicationContext();
            sHelper = new InsDBHelper(sContext);
        }
        return sHelper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key lets several accounts follow the same user, one row each, while a
        // second insert for the same pair conflicts.
        db.execSQL("CREATE TABLE " + TABLE + " (account TEXT NOT NULL, pk TEXT NOT NULL, username TEXT,"
                + " full_name TEXT, profile_pic_url TEXT, time INTEGER, PRIMARY KEY (account, pk))");
    }

    /**
     * Version 1 is the only schema, so nothing migrates; raising the version given to the
     * constructor makes Android call this with the old and new numbers.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Whether any account follows the user. */
    public static boolean exists(String pk) {
        // Counts rows across all accounts, so true means at least one account follows pk. It opens
        // the database with the framework context.
        return DatabaseUtils.queryNumEntries(db(Framework.getContext()), TABLE, "pk = ?", new String[]{pk}) > 0;
    }

    public static void insert(Context context, String account, Users user) {
        ContentValues values = new ContentValues();
        // A null account is stored as "" because the column is NOT NULL; delete maps null the same
        // way, so both reach the same row.
        values.put("account", account == null ? "" : account);
        values.put("pk", user.getPk());
        values.put("username", user.getUsername());
        values.put("full_name", user.getFull_name());
        values.put("profile_pic_url", user.getProfile_pic_url());
        values.put("time", System.currentTimeMillis());
        // CONFLICT_REPLACE turns a repeat insert into a rewrite of the names, picture and time.
        // The row's time is therefore that of the latest insert.
        db(context).insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        changed(context);
    }

    public static void delete(Context context, String account, Users user) {
        db(context).delete(TABLE, "account = ? AND pk = ?", new String[]{account == null ? "" : account, user.getPk()});
        changed(context);
    }

    private static void changed(Context context) {
        // Sent after every insert and delete, even a delete that matched no row.
        BroadcastSender.getInstance(context).sendBroadcast(new Intent(ReceiverActions.USERS_CHANGED));
    }
}
