package com.torlabex.whatsapp.sticker.ui.edit.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Colour filters for the sticker editor. Type 0 is the original; types 1 to 11 each map every
 * pixel through a 4x5 colour matrix (rows r, g, b, a; the last column is an offset). Alpha is kept.
 */
public class PhotoProcessing {
    private static final float[][] FILTERS = {
            null,
            // 1 grey
            {0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0, 0, 0, 1, 0},
            // 2 sepia
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            // 3 negative
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0},
            // 4 warm
            {1.2f, 0, 0, 0, 10, 0, 1.05f, 0, 0, 0, 0, 0, 0.85f, 0, 0, 0, 0, 0, 1, 0},
            // 5 cool
            {0.85f, 0, 0, 0, 0, 0, 1.05f, 0, 0, 0, 0, 0, 1.2f, 0, 10, 0, 0, 0, 1, 0},
            // 6 bright
            {1, 0, 0, 0, 40, 0, 1, 0, 0, 40, 0, 0, 1, 0, 40, 0, 0, 0, 1, 0},
            // 7 dark
            {0.7f, 0, 0, 0, 0, 0, 0.7f, 0, 0, 0, 0, 0, 0.7f, 0, 0, 0, 0, 0, 1, 0},
            // 8 contrast
            {1.5f, 0, 0, 0, -64, 0, 1.5f, 0, 0, -64, 0, 0, 1.5f, 0, -64, 0, 0, 0, 1, 0},
            // 9 faded
            {0.8f, 0.1f, 0.1f, 0, 30, 0.1f, 0.8f, 0.1f, 0, 30, 0.1f, 0.1f, 0.8f, 0, 30, 0, 0, 0, 1, 0},
            // 10 vivid
            {1.4f, -0.2f, -0.2f, 0, 0, -0.2f, 1.4f, -0.2f, 0, 0, -0.2f, -0.2f, 1.4f, 0, 0, 0, 0, 0, 1, 0},
            // 11 green tint
            {0.9f, 0, 0, 0, 0, 0, 1.2f, 0, 0, 15, 0, 0, 0.9f, 0, 0, 0, 0, 0, 1, 0},
    };

    /**
     * Filters the bitmap in place when it is mutable, else a mutable copy, and returns the result.
     * An unknown type returns the bitmap unchanged.
     */
    public static Bitmap applyFilter(Bitmap bitmap, int filterType) {
        if (bitmap == null || filterType <= 0 || filterType >= FILTERS.length) {
            return bitmap;
        }
        Bitmap out = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        float[] m = FILTERS[filterType];
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = Color.red(c);
            int g = Color.green(c);
            int b = Color.blue(c);
            int a = Color.alpha(c);
            pixels[i] = Color.argb(clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]),
                    clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]),
                    clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]),
                    clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]));
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }
}
