/*
 * A PIN pad inflated from a layout. A digit tap appends a digit, delete removes the last one, and
 * each change refreshes the filled points and reports the entry to the listener. Apply sends the
 * whole entry, and the host calls onConfirmPasswordInput, onConfirmPasswordNotMatch or reset to
 * clear it between entries.
 */
package com.torlabex.whatsapp.lock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mp4mp3.R;
import com.torlabex.whatsapp.lock.PasswordListener;

import java.util.List;

/**
 * A PIN keypad: up to six digits, shown as filled points. Each change goes to the listener, and
 * apply hands it the finished entry.
 */
public class PINCodeView extends LinearLayout {
    ImageView mApplyIV;
    ImageView mDeleteIV;
    View mPointRootView;
    TextView mErrorTV;
    List<ImageView> mPointIVList;
    List<TextView> mDigitTVList;

    private final StringBuilder mInput = new StringBuilder();
    private PasswordListener mListener;

    public PINCodeView(Context context) {
        this(context, null);
    }

    public PINCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.lock_pin_code_view, this);
        ButterKnife.bind(this);
        updatePoints();
    }

    public void setPasswordListener(PasswordListener listener) {
        mListener = listener;
    }

    void onDigitClick(View v) {
        // The entry is capped at the number of point views, so a tap past that is ignored and
        // nothing is reported.
        if (mInput.length() < mPointIVList.size()) {
            // The digit is the tapped view's index in mDigitTVList, so that list must hold the
            // keys 0 to 9 in order. A view not in the list would append -1.
            mInput.append(mDigitTVList.indexOf(v));
            mErrorTV.setVisibility(GONE);
            updatePoints();
            notifyInput();
        }
    }

    void onDeleteClick() {
        if (mInput.length() > 0) {
            mInput.deleteCharAt(mInput.length() - 1);
            updatePoints();
            notifyInput();
        }
    }

    void onConfirmClick() {
        // An empty entry is never sent, which matches the apply button being disabled at zero
        // length.
        if (mListener != null && mInput.length() > 0) {
            mListener.onInputComplete(mInput.toString());
        }
    }

    private void notifyInput() {
        if (mListener != null) {
            mListener.onInputPassword(mInput.toString());
        }
    }

    /** The first entry is taken: the points clear for the second one. */
    public void onConfirmPasswordInput() {
        clearInput();
    }

    /** The second entry differs: the error shows and the points clear for another try. */
    public void onConfirmPasswordNotMatch() {
        clearInput();
        mErrorTV.setVisibility(VISIBLE);
    }

    public void reset() {
        clearInput();
        mErrorTV.setVisibility(GONE);
    }

    private void clearInput() {
        mInput.setLength(0);
        updatePoints();
    }

    private void updatePoints() {
        for (int i = 0; i < mPointIVList.size(); i++) {
            // Point i is selected while i is below the entry length; for example, three digits
            // select points 0, 1 and 2.
            mPointIVList.get(i).setSelected(i < mInput.length());
        }
        mApplyIV.setEnabled(mInput.length() > 0);
    }
}
