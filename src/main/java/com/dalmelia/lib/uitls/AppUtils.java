package com.dalmelia.lib.uitls;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.mp4mp3.R;

import permission.PermissionUtils;

/**
 * App-wide helpers: the app context (from AppHolder), package and app-name lookups, starting
 * activities without crashing, and whether a screen is still alive. The thread, screen, network
 * and permission members hand on to ThreadUtils, ScreenUtils, NetUtil and PermissionUtils. The
 * AppUtils of the other packages extend this class.
 */
public class AppUtils {
    public static final String TAG = "AppUtils";

    protected AppUtils() {
    }

    // ---- the app context

    public static Application getApp() {
        return AppHolder.getApplication();
    }

    public static Application getApplication() {
        return AppHolder.getApplication();
    }

    public static Context getContext() {
        return AppHolder.getContext();
    }

    public static Context getAppContext() {
        return AppHolder.getContext();
    }

    // ---- packages

    /**
     * This app's label.
     */
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * The label of an installed package; the package name itself when it is not installed.
     */
    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(info.loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public static String getAppLabel(Context context, String packageName) {
        return getAppName(context, packageName);
    }

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    /**
     * When this app was first installed, in epoch milliseconds; 0 when unknown.
     */
    public static long getFirstInstallTime() {
        Context context = getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * True when the launcher can pin a shortcut that the app asks for.
     */
    public static boolean canAddShortcut(Context context) {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context);
    }

    public static boolean canShowShortcutDialog(Context context) {
        return canAddShortcut(context);
    }

    /**
     * Opens this app's page in the app store, or on the store's web site when no store app is
     * there.
     */
    public static void rateApp(Activity activity) {
        String packageName = activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!startActivitySafely(activity, intent)) {
            startActivitySafely(activity, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    // ---- starting activities

    /**
     * Starts the intent; a context that is not an activity starts it as a new task. False when
     * nothing handles the intent or the start is refused.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public static boolean startActivity(Context context, Intent intent) {
        return startActivitySafely(context, intent);
    }

    public static boolean startIntent(Context context, Intent intent) {
        return startActivitySafely(context, intent);
    }

    // ---- whether a screen is alive

    /**
     * The activity a context belongs to, or null for an app or service context.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * False for null and for the context of a finishing or destroyed activity; true otherwise.
     */
    public static boolean isAlive(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = findActivity(context);
        return activity == null || !(activity.isFinishing() || activity.isDestroyed());
    }

    public static boolean isContextAlive(Context context) {
        return isAlive(context);
    }

    public static boolean isValidContext(Context context) {
        return isAlive(context);
    }

    public static boolean isContextValid(Context context) {
        return isAlive(context);
    }

    public static boolean isAttached(Context context) {
        return isAlive(context);
    }

    public static boolean isAvailable(Context context) {
        return isAlive(context);
    }

    public static boolean isActive(Context context) {
        return isAlive(context);
    }

    public static boolean isActivityValid(Context context) {
        return isAlive(context);
    }

    public static boolean isActivityAlive(Context context) {
        return isAlive(context);
    }

    // ---- threads (ThreadUtils)

    public static void runOnUiThread(Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }

    public static void runOnUi(Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }

    public static void post(Runnable runnable) {
        ThreadUtils.post(runnable);
    }

    public static void postOnMain(Runnable runnable) {
        ThreadUtils.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils.postDelayed(runnable, delayMillis);
    }

    public static void postOnMainDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils.postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils.postDelayed(runnable, delayMillis);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils.postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils.postDelayed(runnable, delayMillis);
    }

    public static void runOnUiDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils.postDelayed(runnable, delayMillis);
    }

    public static void execute(Runnable runnable) {
        ThreadUtils.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        ThreadUtils.execute(runnable);
    }

    public static boolean isServiceRunning(Context context, String className) {
        return ThreadUtils.isServiceRunning(context, className);
    }

    // ---- screen (ScreenUtils), network (NetUtil), permissions (PermissionUtils)

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    public static int screenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int screenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetUtil.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetUtil.isNetworkAvailable(context);
    }

    public static boolean hasPermission(Context context, String permission) {
        return PermissionUtils.hasPermission(context, permission);
    }

    /**
     * The cover shown when an artwork image can't be loaded.
     */
    public static Drawable getCoverDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.core_cover_placeholder);
    }
}
