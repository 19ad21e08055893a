/*
 * Keeps one instance per application context. It opens the system overlay permission page for this
 * app and, meanwhile, watches the overlay app-op for this package so the listener hears of changes
 * with the caller's request code. Each request drops the previous watcher first, and release stops
 * watching.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Sends the user to the system page of the overlay permission and tells the listener when the
 * permission changes there.
 */
public final class PermissionManager {
    private static PermissionManager sInstance;
    private final Context mContext;
    private AppOpsManager.OnOpChangedListener mWatcher;

    private PermissionManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PermissionManager getInstance(Context context) {
        // The instance is rebuilt when the caller's application context is not the one stored.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new PermissionManager(context);
        }
        return sInstance;
    }

    public void requestOverlay(Activity activity, PermissionResultListener listener, int requestCode) {
        // Releasing first keeps at most one registered watcher per instance, so repeated requests
        // do not stack callbacks.
        release();
        AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps != null) {
            // The watcher ignores the op and package it is given and reports only the request
            // code.
            mWatcher = (op, packageName) -> listener.onPermissionChanged(requestCode);
            appOps.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, mContext.getPackageName(), mWatcher);
        }
        com.dalmelia.lib.uitls.AppUtils.startActivitySafely(activity, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + mContext.getPackageName())));
    }

    /** Stops telling the listener. */
    public void release() {
        AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps != null && mWatcher != null) {
            appOps.stopWatchingMode(mWatcher);
        }
        // Cleared even when no AppOpsManager was found, so a second release does nothing.
        mWatcher = null;
    }
}
