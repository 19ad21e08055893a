package com.torlabex.download.engine.util;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;

import com.dalmelia.lib.logger.SLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs batches against the app's own provider, whose authority is the package name.
 */
public final class ContentOperationUtil {
    private ContentOperationUtil() {
    }

    /**
     * Returns the results, or null when the list is empty or the batch fails. A failed batch is
     * logged and rolled back by the provider.
     */
    public static ContentProviderResult[] applyBatch(Context context, List<ContentProviderOperation> operations) {
        if (operations == null || operations.isEmpty()) {
            return null;
        }
        try {
            return context.getContentResolver().applyBatch(context.getPackageName(), new ArrayList<>(operations));
        } catch (Exception e) {
            SLogger.e("apply content operations error", e);
            return null;
        }
    }

    public static ContentProviderResult[] apply(Context context, List<ContentProviderOperation> operations) {
        return applyBatch(context, operations);
    }
}
