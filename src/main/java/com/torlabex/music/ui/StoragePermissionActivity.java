package com.torlabex.music.ui;

import android.os.Bundle;

import com.mp4mp3.R;

import base.BaseActivity;
import permission.PermissionUtils;

/**
 * Explains why the library needs storage access; its button asks for it and the screen closes
 * once it is granted.
 */
public class StoragePermissionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_permission);
    }

    public void onActionBtnClicked() {
        PermissionUtils.request(this, this::finish, PermissionUtils.getStoragePermissions());
    }
}
