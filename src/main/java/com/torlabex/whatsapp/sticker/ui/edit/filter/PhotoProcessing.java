package com.torlabex.whatsapp.sticker.ui.edit.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The sticker editor's twelve photo filters, as colour matrices. Type 0 leaves the photo as it is.
 */
public final class PhotoProcessing {
    private PhotoProcessing() {
    }

    /**
     * Filters the bitmap in place (it must be mutable) and returns it.
     */
    public static Bitmap applyFilter(Bitmap bitmap, int type) {
        ColorMatrix matrix = matrixOf(type);
        if (matrix == null) {
            return bitmap;
        }
        Bitmap source = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        bitmap.eraseColor(0);
        canvas.drawBitmap(source, 0, 0, paint);
        return bitmap;
    }

    private static ColorMatrix matrixOf(int type) {
        ColorMatrix matrix = new ColorMatrix();
        switch (type) {
            case 1: // grey
                matrix.setSaturation(0f);
                return matrix;
            case 2: // sepia
                matrix.setSaturation(0f);
                ColorMatrix tint = new ColorMatrix();
                tint.setScale(1f, 0.95f, 0.82f, 1f);
                matrix.postConcat(tint);
                return matrix;
            case 3: // negative
                matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                return matrix;
            case 4: // bright
                return offset(matrix, 40);
            case 5: // dark
                return offset(matrix, -40);
            case 6: // contrast
                return contrast(1.4f);
            case 7: // vivid
                matrix.setSaturation(1.6f);
                return matrix;
            case 8: // faded
                matrix.setSaturation(0.5f);
                return matrix;
            case 9: // cool
                matrix.setScale(0.9f, 1f, 1.15f, 1f);
                return matrix;
            case 10: // warm
                matrix.setScale(1.15f, 1f, 0.9f, 1f);
                return matrix;
            case 11: // vintage
                ColorMatrix vintage = contrast(0.85f);
                ColorMatrix fade = new ColorMatrix();
                fade.setSaturation(0.6f);
                vintage.postConcat(fade);
                return offset(vintage, 15);
            default:
                return null;
        }
    }

    private static ColorMatrix offset(ColorMatrix matrix, float value) {
        float[] m = matrix.getArray();
        m[4] += value;
        m[9] += value;
        m[14] += value;
        matrix.set(m);
        return matrix;
    }

    private static ColorMatrix contrast(float scale) {
        float translate = (1f - scale) * 128f;
        return new ColorMatrix(new float[]{scale, 0, 0, 0, translate, 0, scale, 0, 0, translate,
                0, 0, scale, 0, translate, 0, 0, 0, 1, 0});
    }
}
