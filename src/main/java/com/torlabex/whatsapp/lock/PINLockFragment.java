/*
 * Provides the PIN-entry screen of the password flow: it inflates the PIN layout, registers itself
 * as the PINCodeView's password listener, and answers the confirm, mismatch and reset callbacks by
 * updating the prompt text and the PIN view.
 */
package com.torlabex.whatsapp.lock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torlabex.whatsapp.lock.view.PINCodeView;

import lockres.LayoutIds;
import lockres.ResIds;
import lockres.Strings;

public class PINLockFragment extends PasswordFragment {
    @BindView(ResIds.inputInfoTV)
    TextView mInputInfoTV;
    @BindView(ResIds.pinCodeView)
    PINCodeView mPINCodeView;
    @BindView(ResIds.lockTitleTV)
    TextView mLockTitleTV;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPINCodeView.setPasswordListener(this);

        String lockTitle;
        Bundle bundle = getArguments();
        // A custom title is applied only when the arguments hold a non-empty key_title; otherwise
        // the title from the layout stays.
        if (bundle != null && bundle.containsKey("key_title") && !TextUtils.isEmpty(lockTitle = bundle.getString("key_title"))) {
            mLockTitleTV.setText(lockTitle);
        }
    }

    @Override
    protected void onConfirmInput() {
        mInputInfoTV.setText(Strings.confirmInfo);
        mPINCodeView.onConfirmPasswordInput();
    }

    @Override
    protected void onPasswordNotMatch() {
        mPINCodeView.onConfirmPasswordNotMatch();
    }

    @Override
    public void onReset() {
        mPINCodeView.reset();
        mInputInfoTV.setText(Strings.enterPinInfo);
        // Runs last, once the PIN view and the prompt are back in their initial state.
        onInputCleared();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.pinLockLayout, container, false);
    }
}
