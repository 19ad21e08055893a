package com.dalmelia.lib.uitls;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {
    /** A rectangle of the colour with rounded corners (radius in px), drawn at the alpha (0-255). */
    public static Drawable createBackground(int color, int cornerRadius, int alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        drawable.setAlpha(alpha);
        return drawable;
    }
}
