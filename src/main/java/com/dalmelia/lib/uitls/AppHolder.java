package com.dalmelia.lib.uitls;

import android.app.Application;
import android.content.Context;

/**
 * Holds the running Application. The Application sets it first thing in onCreate, before anything
 * reads Framework or BaseConstants.
 */
public class AppHolder {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getContext() {
        return sApplication;
    }
}
