package com.torlabex.whatsapp.sticker.util;

import android.app.Activity;

import unnamed.ActivityTracker;

/**
 * The top activity, under the name the player uses; it hands on to ActivityTracker.
 */
public final class ActivityStack {
    private static final ActivityStack sInstance = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return sInstance;
    }

    public Activity getTopActivity() {
        return ActivityTracker.getInstance().getTopActivity();
    }
}
