package com.torlabex.whatsapp.lock;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mp4mp3.R;

import base.BaseActivity;

/**
 * Hosts the screen that sets the lock code of the type in the extra "key_type": "Pattern" gets the
 * pattern pad, anything else the PIN pad. The screen finishes with RESULT_OK once a code is set.
 */
public class PasswordSetActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_password_set_activity);
        if (savedInstanceState == null) {
            String type = getIntent().getStringExtra("key_type");
            Fragment fragment = "Pattern".equals(type) ? new PatternLockFragment() : new PINLockFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
