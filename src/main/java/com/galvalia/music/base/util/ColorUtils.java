/*
 * Returns a new ColorDrawable for a colour int on each call; the class holds no state and cannot
 * be instantiated.
 */
package com.galvalia.music.base.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** Drawables of a colour. */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static Drawable createColorDrawable(int color) {
        return new ColorDrawable(color);
    }
}
