/*
 * Shows the image view's drawable with a mask image cut out of it. A mask file is decoded and
 * scaled to the view's size. On each draw, the drawable is rendered into an offscreen ARGB bitmap
 * where the mask's opaque pixels erase it. That composite is cached behind a weak reference and
 * rebuilt when it is collected or recycled, when the drawable changes or when the view size
 * changes. When no mask or drawable is set, or in edit mode, the view draws normally.
 */
package com.torlabex.whatsapp.stickers.ui.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

public class MaskImageView extends AppCompatImageView {

    private Bitmap mMaskBitmap = null;
    private String mMaskImgPath;

    private WeakReference<Bitmap> mWeakBitmap;
    private Drawable mCachedDrawable;
    private Paint mPaint;
    protected Context mContext;

    public MaskImageView(Context context) {
        this(context, null);
    }

    /**
     * Scales through a matrix with separate x and y factors, so the aspect ratio is not kept: a
     * 100x50 mask scaled to a 200x200 view uses factors 2.0 and 4.0, and the last argument turns
     * on filtering.
     */
    private Bitmap scaleBitmap(Bitmap origin, int originWidth, int originHeight, int newWidth, int newHeight) {
        float scaleWidth = ((float) newWidth) / originWidth;
        float scaleHeight = ((float) newHeight) / originHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(origin, 0, 0, originWidth, originHeight, matrix, true);
    }

    /**
     * A mask is only kept once the view has a nonzero size, because it is scaled to exactly that
     * size. Dropping the weak reference forces onDraw to rebuild the composite with the new mask.
     */
    private void setMaskBitmap(Bitmap bitmap) {
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            this.mMaskBitmap = scaleBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), getWidth(), getHeight());
            this.mWeakBitmap = null;
        } else {
            this.mMaskBitmap = null;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mMaskImgPath != null) {
            setMaskImgPath(mMaskImgPath);
        }
    }

    private void sharedConstructor(Context context) {
        mContext = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode() || mMaskBitmap == null || getDrawable() == null) {
            super.onDraw(canvas);
            return;
        }
        final int saveFlags = Canvas.ALL_SAVE_FLAG;
        // Drawing goes into a separate layer covering the whole view, which the finally block
        // always restores, even on an early return.
        final int restoreCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, saveFlags);
        Bitmap bitmap = mWeakBitmap != null ? mWeakBitmap.get() : null;
        Drawable drawable = getDrawable();
        try {

            // Rebuilds when the cached bitmap was garbage collected or recycled, when a different
            // drawable was set, or when the view size no longer matches the bitmap.
            if (bitmap == null || bitmap.isRecycled() || drawable != mCachedDrawable
                    || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                // Render the drawable once and cut the mask out of it, then cache the result
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvasDrawable = new Canvas(bitmap);
                drawable.setBounds(0, 0, getWidth(), getHeight());
                drawable.draw(canvasDrawable);
                mPaint.reset();
                mPaint.setFilterBitmap(false);
                // DST_OUT keeps the drawable only where the mask is transparent, so a fully opaque
                // mask pixel removes the drawable pixel under it completely.
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                canvasDrawable.drawBitmap(mMaskBitmap, 0, 0, mPaint);
                mWeakBitmap = new WeakReference<Bitmap>(bitmap);
                mCachedDrawable = drawable;
            }
            if (bitmap == null) {
                return;
            }
            // The paint may still carry DST_OUT from a rebuild, so it is cleared here and the
            // finished bitmap is drawn normally.
            mPaint.setXfermode(null);
            canvas.drawBitmap(bitmap, 0, 0, mPaint);
        } catch (Exception exception) {
        } finally {
            canvas.restoreToCount(restoreCount);
        }
    }

    public MaskImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        sharedConstructor(context);
    }

    /**
     * The path is stored even when decoding fails and returns null. The mask is then cleared, and
     * the next size change tries the file again.
     */
    public void setMaskImgPath(String maskImgPath) {
        this.mMaskImgPath = maskImgPath;
        final Bitmap bitmap = BitmapFactory.decodeFile(maskImgPath);
        setMaskBitmap(bitmap);
    }

    public String getShapeImgPath() {
        return mMaskImgPath;
    }
}
