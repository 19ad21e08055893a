/*
 * Stand-in for the OpenInstall install-attribution SDK. There is no attribution server: an
 * install carries no data unless a test gives some with setInstallData, and reportRegister has
 * nobody to report to. Callbacks run on the caller's thread.
 */
package com.fm.openinstall;

import android.content.Context;

import com.fm.openinstall.model.AppData;

import install.AppDataCallback;

public final class OpenInstall {
    private static volatile Context sContext;
    private static volatile String sInstallData;

    private OpenInstall() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Only tests call this: the JSON parameters the next getInstall reports.
     */
    public static void setInstallData(String json) {
        sInstallData = json;
    }

    /**
     * Reports the install's data, empty when it has none. Before init nothing is reported.
     */
    public static void getInstall(AppDataCallback callback) {
        if (sContext == null || callback == null) {
            return;
        }
        String data = sInstallData;
        callback.onAppData(new AppData(data == null ? "" : data));
    }

    public static void reportRegister() {
    }
}
