/*
 * Shows the pattern pad or the PIN pad, depending on the stored lock type, and checks each
 * finished entry against the code stored under that type. A match resets the failure count and
 * calls the unlock listener. A miss adds to the count and shows the error, and the fifth miss
 * starts the count-down; until it ends, entries only clear the pad.
 */
package com.torlabex.whatsapp.lock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mp4mp3.R;
import com.torlabex.whatsapp.lock.PasswordListener;

import unnamed.LockSettings;
import unnamed.PrefsUtils;

/**
 * Asks for the lock code on the pad of the chosen lock type. Five wrong entries lock the pad for
 * 30 seconds, shown by the count-down bar.
 */
public class UnlockView extends LinearLayout implements PasswordListener {
    static final int MAX_FAILURES = 5;
    static final long LOCK_OUT_MS = 30_000;

    ViewStub mPatternCodeViewStub;
    ViewStub mPinCodeViewStub;
    TextView mErrorTV;
    CountDownProgressbar mCountDownProgressbar;
    View mCountDownRootView;
    ImageView mAppIconIV;
    TextView mTipInfoTV;
    View mTopIconView;

    private final String mLockType;
    private PatternCodeView mPatternCodeView;
    private PINCodeView mPINCodeView;
    private OnUnlockListener mListener;
    private int mFailures;

    public interface OnUnlockListener {
        void onUnlocked();
    }

    public UnlockView(Context context) {
        this(context, null);
    }

    public UnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.lock_unlock_view, this);
        ButterKnife.bind(this);
        mAppIconIV.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        // Read once here. It chooses which stub is inflated and is also the preference key of the
        // stored code.
        mLockType = LockSettings.getInstance().getLockType();
        if ("Pattern".equals(mLockType)) {
            mPatternCodeView = (PatternCodeView) mPatternCodeViewStub.inflate();
            mPatternCodeView.setPasswordListener(this);
        } else {
            mPINCodeView = (PINCodeView) mPinCodeViewStub.inflate();
            mPINCodeView.setPasswordListener(this);
        }
    }

    public void setOnUnlockListener(OnUnlockListener listener) {
        mListener = listener;
    }

    @Override
    public void onInputPassword(String value) {
        mErrorTV.setVisibility(GONE);
    }

    @Override
    public void onInputComplete(String value) {
        // While the count-down shows, an entry is neither checked nor counted; the pad is only
        // cleared.
        if (mCountDownRootView.getVisibility() == VISIBLE) {
            resetPad();
            return;
        }
        // If no code is stored, the default is an empty string. No finished entry can match it,
        // because both pads send only entries that are not empty.
        if (value.equals(PrefsUtils.getString(mLockType, ""))) {
            mFailures = 0;
            if (mListener != null) {
                mListener.onUnlocked();
            }
            return;
        }
        mFailures++;
        mErrorTV.setVisibility(VISIBLE);
        // The pattern pad keeps the wrong pattern drawn in the error colour, while the PIN pad is
        // cleared.
        if (mPatternCodeView != null) {
            mPatternCodeView.onPasswordNotMatch();
        } else {
            resetPad();
        }
        // For example, the fifth miss in a row reaches MAX_FAILURES and starts the 30000 ms bar.
        // When it finishes, the count goes back to 0.
        if (mFailures >= MAX_FAILURES) {
            mCountDownRootView.setVisibility(VISIBLE);
            mCountDownProgressbar.start(LOCK_OUT_MS, () -> {
                mFailures = 0;
                mCountDownRootView.setVisibility(GONE);
                mErrorTV.setVisibility(GONE);
            });
        }
    }

    private void resetPad() {
        if (mPatternCodeView != null) {
            mPatternCodeView.reset();
        } else {
            mPINCodeView.reset();
        }
    }
}
