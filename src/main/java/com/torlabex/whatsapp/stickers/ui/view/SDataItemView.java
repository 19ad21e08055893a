/*
 * Row view that pairs a title with a number, showing the number in the default locale's grouping
 * format and showing a dash for the value -1.
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;

import res.AppIds;
import res.AppLayouts;

public class SDataItemView extends LinearLayout {
    private TextView mTitleTV;
    private TextView mDataTV;

    public SDataItemView(Context context) {
        this(context, null);
    }

    public SDataItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(AppLayouts.dataItemLayout, this);

        mTitleTV = findViewById(AppIds.titleTextView);
        mDataTV = findViewById(AppIds.dataTextView);
    }

    private String format(int data) {
        // -1 marks a value with nothing to show and renders as "-". Other negative numbers are
        // still formatted normally.
        if (data == -1) {
            return "-";
        }
        // Uses the default locale, so 12345 becomes "12,345" in an English locale but may use
        // other separators elsewhere.
        return NumberFormat.getNumberInstance().format(data);
    }

    public void setData(int data) {
        mDataTV.setText(format(data));
    }

    public void setTitle(String title) {
        mTitleTV.setText(title);
    }
}
