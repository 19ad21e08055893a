/*
 * Inflates one tag chip and lets callers set its text, recolor it by position, enlarge its
 * vertical padding and attach a click listener. updateValue stores the value, sets the text and
 * then picks a tint from the shared palette by index, so the same index always gives the same
 * color. While the chip is pressed, the tint switches to the primary color.
 */
package com.torlabex.whatsapp.gif.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mp4mp3.R;

import unnamed.ColorCompat;
import unnamed.TagColorPalette;
import unnamed.TintableTagDrawable;
import unnamed.TintableTagTextView;
import unnamed.ViewTintCompat;

public class HotTagItemView extends FrameLayout {
    /**
     * Paired state sets for the tint lists: the first entry matches when not pressed and the
     * second when pressed. The color arrays built below must keep this order.
     */
    private final int[][] STATES = new int[][]{
            new int[]{-android.R.attr.state_pressed},
            new int[]{android.R.attr.state_pressed},
    };

    private TextView mTagTV;

    public HotTagItemView(Context context) {
        this(context, null);
    }

    public HotTagItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.gif_item_search_suggestion, this, true);
        mTagTV = findViewById(R.id.tagNameTV);
    }

    /**
     * Picks the palette color by index modulo the palette size; for example, index -7 with 5
     * colors becomes 7 % 5 = 2. The tint goes on the view itself when it is a TintableTagTextView.
     * Otherwise it goes on its background, but only if that drawable is a TintableTagDrawable; any
     * other view is left uncolored.
     */
    private void randomBackground(TextView tagTV, int index) {
        TagColorPalette mgr = TagColorPalette.instance;
        // Negative positions are folded to their absolute value so the modulo below yields a
        // usable array index.
        if (index < 0) {
            index = Math.abs(index);
        }
        int resId = mgr.colorResIds[index % mgr.colorCount];
        if (tagTV instanceof TintableTagTextView) {
            ColorStateList colorStateList = new ColorStateList(STATES,
                    new int[]{
                            ColorCompat.getColor(getContext(), resId),
                            ColorCompat.getColor(getContext(), R.color.tenor_sdk_primary_color)
                    });
            ViewTintCompat.setBackgroundTintList(tagTV, colorStateList);
        } else {
            Drawable tagBg = tagTV.getBackground();
            if (tagBg instanceof TintableTagDrawable) {
                ColorStateList colorStateList = new ColorStateList(STATES,
                        new int[]{
                                ColorCompat.getColor(getContext(), resId),
                                ColorCompat.getColor(getContext(), R.color.tenor_sdk_primary_color)
                        });
                tagBg.setTintList(colorStateList);
            }
        }
    }

    private String mValue;

    public void updateValue(String value, int index) {
        mValue = value;
        mTagTV.setText(value);
        randomBackground(mTagTV, index);
    }

    /**
     * Multiplies the current top and bottom padding by 1.5 and truncates, so 10px becomes 15. Each
     * call compounds on the last result.
     */
    public void adjustPadding() {
        mTagTV.setPaddingRelative(mTagTV.getPaddingLeft(), (int)(mTagTV.getPaddingTop() * 1.5), mTagTV.getPaddingRight(), (int)(mTagTV.getPaddingBottom() * 1.5));
    }

    public void setTagClickListener(OnClickListener listener) {
        mTagTV.setOnClickListener(listener);
    }
}
