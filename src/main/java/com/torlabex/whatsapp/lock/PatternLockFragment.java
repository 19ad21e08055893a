/*
 * Provides the pattern-drawing screen of the password flow, listening to a PatternCodeView and
 * showing prompts and errors in one TextView. Prompts go through showInfo and errors through
 * showError, which differ only in text color. Patterns shorter than eight characters are rejected,
 * and after a mismatch the error stays up for a second before the screen resets itself.
 */
package com.torlabex.whatsapp.lock;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torlabex.whatsapp.lock.view.PatternCodeView;

import lockres.Colors;
import lockres.LayoutIds;
import lockres.ResIds;
import lockres.Strings;

import util.BackgroundExecutor;

public class PatternLockFragment extends PasswordFragment {
    @BindView(ResIds.patternCodeView)
    PatternCodeView mPatternLockView;
    @BindView(ResIds.inputInfoTV)
    TextView mInputInfoTV;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPatternLockView.setPasswordListener(this);
    }

    @Override
    protected boolean isHintEnabled() {
        return false;
    }

    @Override
    protected boolean isValidPassword(String value) {
        // 密码过短
        if (value.length() < 8) {
            showError(Strings.passwordTooShortInfo);
            return false;
        }

        return true;
    }

    @Override
    public void onConfirmInput() {
        showInfo(Strings.confirmInfo);
        mPatternLockView.onConfirmPasswordInput();
    }

    @Override
    protected void onPasswordNotMatch() {
        mPatternLockView.onPasswordNotMatch();
        showError(Strings.patternMismatchInfo);

        // The reset runs after 1000 ms on the looper of the calling thread, and only if the
        // activity still exists and is neither finishing nor destroyed. This keeps the mismatch
        // message visible for a moment and leaves the views alone after teardown.
        new Handler().postDelayed(new BackgroundExecutor.DelayedTask(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    onReset();
                }
            }
        }), 1000);
    }

    @Override
    protected void onReset() {
        mPatternLockView.reset();
        showInfo(Strings.drawPatternInfo);
        onInputCleared();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.patternLockLayout, container, false);
    }

    @Override
    public void onInputPassword(String value) {
        // Puts the prompt back to its info text and color after the base class has handled the
        // input, replacing any earlier error.
        super.onInputPassword(value);
        showInfo(Strings.drawPatternInfo);
    }

    private void showInfo(int stringId) {
        mInputInfoTV.setText(stringId);
        mInputInfoTV.setTextColor(getResources().getColor(Colors.patternInfoColor));
    }

    private void showError(int stringId) {
        mInputInfoTV.setText(stringId);
        mInputInfoTV.setTextColor(getResources().getColor(Colors.patternErrorColor));
    }
}
