/*
 * Row view that pairs a title with a number. The constructor inflates the row layout into this
 * view and looks up both text views; setData formats the number before showing it.
 */
package com.torlabex.whatsapp.gif.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mp4mp3.R;

import java.text.NumberFormat;

import np.NPFog;

public class DataItemView extends LinearLayout {

    private TextView mTitleTV;
    private TextView mDataTV;

    public DataItemView(Context context) {
        this(context, null);
    }

    public DataItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(NPFog.d(2114789835), this);

        mTitleTV = findViewById(R.id.titleTV);
        mDataTV = findViewById(R.id.dataTV);
    }

    private String format(int value) {
        // -1 marks a missing value and shows as a dash. Any other value, such as 12345, becomes
        // locale-grouped text, for example "12,345" in an English locale.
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
