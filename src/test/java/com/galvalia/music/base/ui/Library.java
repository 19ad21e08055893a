package com.galvalia.music.base.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContentProviderClient;
import android.net.Uri;

import com.torlabex.download.engine.db.DownloadProvider;
import com.torlabex.download.engine.db.MusicItemContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The music library of a test: rows put into the app's provider. */
final class Library {
    private Library() {
    }

    static Context context() {
        Context context = RuntimeEnvironment.getApplication();
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(context.getPackageName());
        if (client == null) {
            Robolectric.setupContentProvider(DownloadProvider.class, context.getPackageName());
        } else {
            client.close();
        }
        return context;
    }

    /** Adds a song (media_type 2) or video (0) and returns its row id. */
    static long add(String title, String singer, int mediaType, long updateTime) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("track", title);
        values.put("singer", singer);
        values.put("media_type", mediaType);
        values.put("update_time", updateTime);
        Uri uri = context().getContentResolver().insert(MusicItemContract.CONTENT_URI, values);
        return Long.parseLong(uri.getLastPathSegment());
    }
}
