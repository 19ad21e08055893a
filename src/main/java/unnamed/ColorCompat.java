/*
 * Resolves a colour resource to a packed colour int through ContextCompat, using the given
 * context's theme.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour lookups; see ContextCompat.
 */
public final class ColorCompat {
    private ColorCompat() {
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
