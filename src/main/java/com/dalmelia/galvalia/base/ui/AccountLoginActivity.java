package com.dalmelia.galvalia.base.ui;

import android.os.Bundle;
import android.view.View;

import com.mp4mp3.R;
import com.torlabex.whatsapp.sticker.util.PageUtil;

import account.AccountManager;
import base.BaseActivity;
import toast.ToastUtils;

/**
 * The sign-in screen (action "&lt;package&gt;.action.login"). Its button asks the sign-in service;
 * this build has none, so it says that sign-in is not available. The screen closes once an account
 * is signed in.
 */
public class AccountLoginActivity extends BaseActivity {
    private final AccountManager.AccountListener accountListener = new AccountManager.AccountListener() {
        @Override
        public void onLoggedIn() {
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onLoggedOut() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_login);
        AccountManager.getInstance().addListener(accountListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeListener(accountListener);
    }

    public void onGuideBtnClicked() {
        if (AccountManager.getInstance().isLoggedIn()) {
            accountListener.onLoggedIn();
            return;
        }
        ToastUtils.makeText(this, R.string.login_unavailable).show();
    }

    public void onPrivacyClicked(View view) {
        PageUtil.openPrivacyPage(this);
    }

    public void onBackClicked(View view) {
        finish();
    }
}
