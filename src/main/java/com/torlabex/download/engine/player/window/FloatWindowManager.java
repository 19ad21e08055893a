/*
 * Shows the player in an overlay window anchored to the bottom-end corner of the screen, and
 * removes it again. A non-null window view is the only record that the window is showing.
 * Subclasses change only the width fraction and each keeps its own singleton, so each has its own
 * window.
 */
package com.torlabex.download.engine.player.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.whatsapp.sticker.base.Framework;

import permission.PermissionUtils;

/**
 * The floating video window over other apps. Showing it moves the player's view into the window;
 * it needs the overlay permission and does nothing without it.
 */
public class FloatWindowManager {
    private static FloatWindowManager sInstance;
    private FrameLayout mWindowView;

    /**
     * Protected so the mini and picture-in-picture managers can extend it.
     */
    protected FloatWindowManager() {
    }

    public static synchronized FloatWindowManager getInstance() {
        if (sInstance == null) {
            sInstance = new FloatWindowManager();
        }
        return sInstance;
    }

    /**
     * Width of the window as a part of the screen width.
     */
    protected float widthFraction() {
        return 0.6f;
    }

    public void show() {
        Context context = Framework.getContext();
        // Returns early while already showing, so a second call never adds another window.
        if (mWindowView != null || !PermissionUtils.canDrawOverlays(context)) {
            return;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthFraction());
        // Height is nine sixteenths of the width in integer math; for example, a 1080-pixel-wide
        // screen at 0.6 gives 648 by 364.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, width * 9 / 16,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        mWindowView = new FrameLayout(context);
        wm.addView(mWindowView, params);
        MediaPlayer.getInstance().getPlayerContainer().showInGroup(mWindowView, true);
        MediaPlayer.getInstance().setFloatMode(true);
    }

    public boolean isShowing() {
        return mWindowView != null;
    }

    public void hide() {
        if (mWindowView == null) {
            return;
        }
        Context context = Framework.getContext();
        // Empties the window view before removing it, so the player's view is detached from it.
        mWindowView.removeAllViews();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(mWindowView);
        // Cleared so that isShowing turns false and show can add a window again.
        mWindowView = null;
        MediaPlayer.getInstance().setFloatMode(false);
    }
}
