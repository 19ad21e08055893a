package com.dalmelia.lib.uitls;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * Screen size, dp conversion and window helpers. The screen, density and display helpers of the
 * other packages extend this class.
 */
public class ScreenUtils {
    protected ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    /**
     * Pixels for dp on this context's display, rounded, e.g. 4 dp at density 2.75 gives 11.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Pixels for dp on the system display, not rounded.
     */
    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * The status bar height of the system resources; 0 when they don't define it.
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? res.getDimensionPixelSize(resId) : 0;
    }

    /**
     * Hides the status bar when showSystemBars is false and shows it again when true.
     */
    public static void setFullscreen(Activity activity, boolean showSystemBars) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (showSystemBars) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Requests an orientation (an ActivityInfo.SCREEN_ORIENTATION_ value; -1 is unspecified).
     */
    public static void setOrientation(Activity activity, int orientation) {
        activity.setRequestedOrientation(orientation);
    }
}
