/*
 * Reads the text of the clipboard's first item. getInstance builds a new helper on every call, so
 * helpers share no state.
 */
package util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * The text on the clipboard.
 */
public final class ClipboardHelper {
    private final Context context;

    private ClipboardHelper(Context context) {
        // Keeps the application context so that a helper does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static ClipboardHelper getInstance(Context context) {
        return new ClipboardHelper(context);
    }

    /**
     * The first clip's text, or null when the clipboard holds none.
     */
    public String getText() {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText also turns a URI or intent item into text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }
}
