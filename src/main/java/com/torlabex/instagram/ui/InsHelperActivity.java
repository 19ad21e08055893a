package com.torlabex.instagram.ui;

import android.os.Bundle;

import com.mp4mp3.R;

import core.BaseActivity;

/**
 * How the Instagram user lists get their users; shown when a list is empty.
 */
public class InsHelperActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_helper);
    }
}
