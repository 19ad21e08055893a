package com.torlabex.download.engine.db;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * Ids of device files in the MediaStore.
 */
public final class MediaIdHelper {
    private MediaIdHelper() {
    }

    /** The MediaStore id of the file at path, or 0 when the MediaStore does not know it. */
    public static long getDeviceMediaId(Context context, String path) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?",
                new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            // no MediaStore access
        }
        return 0;
    }
}
