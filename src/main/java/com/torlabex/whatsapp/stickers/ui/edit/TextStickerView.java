package com.torlabex.whatsapp.stickers.ui.edit;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.mp4mp3.R;

/**
 * A text placed on the sticker being edited, dragged by touch. While it is the one being edited
 * it shows a frame (its help box).
 */
public class TextStickerView extends AppCompatTextView {
    private float lastX;
    private float lastY;

    public TextStickerView(Context context, String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setTextSize(28);
        setBackgroundResource(R.drawable.sticker_text_help_box);
    }

    public void clearHelpBox() {
        setBackground(null);
    }

    public void showHelpBox() {
        setBackgroundResource(R.drawable.sticker_text_help_box);
    }

    /**
     * Whether the point (in the parent's coordinates) is on this text.
     */
    public boolean contains(float x, float y) {
        Rect rect = new Rect();
        getHitRect(rect);
        return rect.contains((int) x, (int) y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                showHelpBox();
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
