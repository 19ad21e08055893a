/*
 * Displays one labelled number: the constructor inflates a layout into this LinearLayout and
 * caches its title and value TextViews, after which setTitle and setData only change their text.
 */
package com.torlabex.whatsapp.gif.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;

import gifres.LayoutRes;
import gifres.ViewIds;

public class GIFDataItemView extends LinearLayout {
    private TextView mTitleTV;
    private TextView mDataTV;

    public GIFDataItemView(Context context) {
        this(context, null);
    }

    public GIFDataItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(LayoutRes.gifDataItemView, this);
        mTitleTV = findViewById(ViewIds.titleTV);
        mDataTV = findViewById(ViewIds.dataTV);
    }

    /**
     * Maps -1 to a dash as a no-value marker, and formats any other value with the default
     * locale's digit grouping, so 12345 shows as 12,345 under a US locale.
     */
    private String format(int value) {
        if (value == -1) {
            return "-";
        }
        return NumberFormat.getNumberInstance().format(value);
    }

    public void setData(int data) {
        mDataTV.setText(format(data));
    }

    public void setTitle(String title) {
        mTitleTV.setText(title);
    }
}
