package provider;

import android.content.Context;
import android.net.Uri;

/**
 * Deletes the rows a filter selects; returns how many went.
 */
public final class ContentDeleter {
    private ContentDeleter() {
    }

    public static int delete(Context context, Uri uri, ListFilter filter) {
        return context.getContentResolver().delete(uri, filter.getSelection(), filter.getSelectionArgs());
    }
}
