/*
 * Defines a full-screen, translucent activity without a toolbar that finishes itself soon after it
 * resumes, so it is visible only briefly.
 */
package com.galvalia.music.base.lyrics.ui;

import android.os.Bundle;

import callback.ActionCallback;

import activity.BaseActivity;

import util.AppUtils;

import util.WindowUtils;

public class OnePixelActivity extends BaseActivity implements ActionCallback {
    @Override
    protected boolean isTranslucent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity closes itself right after it has been shown.
        AppUtils.post(this::closeActivity);
    }

    /**
     * Runs from the posted callback rather than inside onResume, so the resume completes before
     * the activity is finished; every resume schedules one more finish.
     */
    private void closeActivity() {
        finish();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

}
