package com.torlabex.whatsapp.lock;

import android.content.Intent;
import android.os.Bundle;

import com.torlabex.whatsapp.emoji.ui.AppSettingActivity;
import com.torlabex.whatsapp.lock.view.UnlockView;

import base.BaseActivity;

/**
 * The code check in front of the app-lock settings: the right code opens them.
 */
public class UnlockActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnlockView unlockView = new UnlockView(this);
        setContentView(unlockView);
        unlockView.setOnUnlockListener(() -> {
            startActivity(new Intent(this, AppSettingActivity.class));
            finish();
        });
    }
}
