/*
 * Stand-in for AOSP's framesequence drawable (native GIF/WebP animation renderer, not served):
 * a plain drawable that draws nothing. No decoder makes it, so GIF loads that ask for it fail
 * and the views show their placeholder and retry view.
 */
package android.support.rastermill;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class FrameSequenceDrawable extends Drawable {
    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
