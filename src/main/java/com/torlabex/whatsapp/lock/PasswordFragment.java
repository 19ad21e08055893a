package com.torlabex.whatsapp.lock;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import base.BaseFragment;

import lockres.Strings;

import unnamed.PrefsUtils;

/**
 * Sets a lock code in two entries: the code, then the same code again. A confirmed code is stored
 * under the lock type given in the argument "key_type" ("PIN" or "Pattern"), and the host finishes
 * with RESULT_OK. A second entry that differs goes to onPasswordNotMatch.
 */
public abstract class PasswordFragment extends BaseFragment implements PasswordListener {
    /** The first entry, null while it is awaited. */
    private String mFirstPassword;

    /** Asks for the second entry. */
    protected abstract void onConfirmInput();

    /** The second entry differs from the first. */
    protected abstract void onPasswordNotMatch();

    /** Back to the first entry. */
    protected abstract void onReset();

    /** Whether a first entry that is not valid gets a hint toast. */
    protected boolean isHintEnabled() {
        return true;
    }

    /** A code has at least 4 characters. */
    protected boolean isValidPassword(String value) {
        return value.length() >= 4;
    }

    /** The entry so far; the screens refresh their prompt here. */
    @Override
    public void onInputPassword(String value) {
    }

    @Override
    public void onInputComplete(String value) {
        if (mFirstPassword == null) {
            if (!isValidPassword(value)) {
                if (isHintEnabled()) {
                    Toast.makeText(getContext(), Strings.passwordTooShortInfo, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            mFirstPassword = value;
            onConfirmInput();
        } else if (mFirstPassword.equals(value)) {
            onPasswordConfirmed(value);
        } else {
            onPasswordNotMatch();
        }
    }

    /** The entries are cleared: the next entry is a first one. */
    protected void onInputCleared() {
        mFirstPassword = null;
    }

    private void onPasswordConfirmed(String value) {
        Bundle args = getArguments();
        String type = args == null ? null : args.getString("key_type");
        PrefsUtils.putString(type == null ? "PIN" : type, value);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
