/*
 * Forwards background tints to ViewCompat, which applies them across platform versions, so callers
 * need no version checks.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Background tints; see ViewCompat.
 */
public final class ViewTintCompat {
    private ViewTintCompat() {
    }

    public static void setBackgroundTintList(View view, ColorStateList tint) {
        ViewCompat.setBackgroundTintList(view, tint);
    }
}
