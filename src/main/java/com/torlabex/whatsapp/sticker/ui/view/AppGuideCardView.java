/*
 * Inflates its layout into itself as a vertical LinearLayout and fills the title and description
 * from XML attributes. setDescription can replace the description later, hiding the line when it
 * is empty.
 */
package com.torlabex.whatsapp.sticker.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mp4mp3.R;

/**
 * A card of one sibling app: its name (attribute agc_title) and a description.
 */
public class AppGuideCardView extends LinearLayout {
    private final TextView mDescriptionTV;

    public AppGuideCardView(Context context) {
        // With null attributes both strings read as null, so a card built in code has an empty
        // title and a hidden description.
        this(context, null);
    }

    public AppGuideCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.app_guide_card_view, this);
        // Only the description view is kept in a field, because setDescription can change it after
        // construction; the title is set once.
        mDescriptionTV = findViewById(R.id.agc_description);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppGuideCardView);
        ((TextView) findViewById(R.id.agc_title)).setText(a.getString(R.styleable.AppGuideCardView_agc_title));
        setDescription(a.getString(R.styleable.AppGuideCardView_agc_description));
        // Both attributes are read before this recycle; the TypedArray must not be used after it.
        a.recycle();
    }

    /** An empty description hides its line. */
    public void setDescription(String description) {
        mDescriptionTV.setText(description);
        mDescriptionTV.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
    }
}
