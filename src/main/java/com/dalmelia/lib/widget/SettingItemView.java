package com.dalmelia.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.mp4mp3.R;

/**
 * A settings row: a title, an optional description and an optional switch. Clicking the row
 * toggles the switch, unless the check-touch listener stops the change. With a key (attribute
 * siv_key), the switch state is kept in the app's store under that key, and getStringValue reads
 * the string stored there.
 */
public class SettingItemView extends LinearLayout {
    private final TextView mTitleTV;
    private final TextView mDescriptionTV;
    private final Switch mSwitch;
    private String mKey;
    private CheckTouchListener mCheckTouchListener;
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * Asked before a click changes the switch; a change it blocks goes to onCheckRequested instead.
     * The two pairs of names are the same two calls.
     */
    public interface CheckTouchListener {
        default boolean shouldInterceptCheck(Switch switcher) {
            return shouldBlockCheck(switcher);
        }

        default boolean shouldBlockCheck(Switch switcher) {
            return false;
        }

        default void onCheckRequested(Switch switcher) {
            onCheckTouched(switcher);
        }

        default void onCheckTouched(Switch switcher) {
        }
    }

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.setting_item_view, this);
        mTitleTV = findViewById(R.id.siv_title);
        mDescriptionTV = findViewById(R.id.siv_description);
        mSwitch = findViewById(R.id.siv_switch);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        setItemTitle(a.getString(R.styleable.SettingItemView_siv_title));
        setDescription(a.getString(R.styleable.SettingItemView_siv_description));
        boolean showSwitch = a.getBoolean(R.styleable.SettingItemView_siv_showSwitch, false);
        boolean checked = a.getBoolean(R.styleable.SettingItemView_siv_checked, false);
        mKey = a.getString(R.styleable.SettingItemView_siv_key);
        a.recycle();

        mSwitch.setVisibility(showSwitch ? VISIBLE : GONE);
        mSwitch.setChecked(TextUtils.isEmpty(mKey) ? checked : SharePreferenceManager.getBoolean(mKey, checked));
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!TextUtils.isEmpty(mKey)) {
                SharePreferenceManager.putBoolean(mKey, isChecked);
            }
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
            }
        });
    }

    /** A click on the row toggles a shown switch (if the listener lets it), then runs the click listener. */
    @Override
    public boolean performClick() {
        if (mSwitch.getVisibility() == VISIBLE && isEnabled()) {
            if (mCheckTouchListener != null && mCheckTouchListener.shouldInterceptCheck(mSwitch)) {
                mCheckTouchListener.onCheckRequested(mSwitch);
            } else {
                mSwitch.toggle();
            }
        }
        return super.performClick();
    }

    public void setItemTitle(String title) {
        mTitleTV.setText(title);
    }

    /** An empty description hides its line. */
    public void setDescription(String description) {
        mDescriptionTV.setText(description);
        mDescriptionTV.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
    }

    /** The string stored under this row's key, or the default without a key or a value. */
    public String getStringValue(String defValue) {
        return TextUtils.isEmpty(mKey) ? defValue : SharePreferenceManager.getString(mKey, defValue);
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public void setCheckTouchListener(CheckTouchListener listener) {
        mCheckTouchListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mTitleTV.setEnabled(enabled);
        mDescriptionTV.setEnabled(enabled);
        mSwitch.setEnabled(enabled);
    }
}
