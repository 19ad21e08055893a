package com.torlabex.whatsapp.sticker.sync;

import android.content.ContentProviderOperation;
import android.net.Uri;

/**
 * Builders for the batch operations that write synced rows back into the app's provider.
 */
public final class SyncOperations {
    private SyncOperations() {
    }

    public static ContentProviderOperation.Builder newInsertBuilder(Uri uri) {
        return ContentProviderOperation.newInsert(uri);
    }

    public static ContentProviderOperation.Builder newUpdate(Uri uri) {
        return ContentProviderOperation.newUpdate(uri);
    }
}
