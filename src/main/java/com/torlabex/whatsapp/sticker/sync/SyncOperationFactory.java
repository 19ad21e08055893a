package com.torlabex.whatsapp.sticker.sync;

import android.content.ContentProviderOperation;
import android.net.Uri;

/**
 * The same builders as SyncOperations, under the name the backup helpers use.
 */
public final class SyncOperationFactory {
    private SyncOperationFactory() {
    }

    public static ContentProviderOperation.Builder newInsertBuilder(Uri uri) {
        return SyncOperations.newInsertBuilder(uri);
    }
}
