/*
 * Keeps one app-wide lyric overlay. With permission granted, show either reveals the existing
 * window, unlocking it first, or adds a new top-aligned window, fills it with the current metadata
 * and registers for changes. hide removes the window and any tip, clears the lock and unregisters.
 * Locking adds FLAG_NOT_TOUCHABLE to the shared layout params and adds a centred tip window;
 * unlocking removes both. The context saved by the first show serves every later WindowManager and
 * PowerManager lookup, and lock needs the window's params, so lock needs a prior show.
 */
package w2;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.galvalia.music.base.lyrics.LyricsManager;
import com.galvalia.music.base.lyrics.ui.LyricFloatPermissionGuideActivity;
import com.galvalia.music.base.lyrics.view.DesktopLyricTipWindowsView;
import com.galvalia.music.base.lyrics.view.DesktopLyricWindowView;

/**
 * The desktop lyric window over other apps. Without the overlay permission, show opens its guide.
 * A locked window lets touches through to the apps below; showing it again unlocks it.
 */
public class FloatLyricController implements LyricsManager.MetadataListener {
    /**
     * Created eagerly, so every caller shares the same window state.
     */
    private static final FloatLyricController sInstance = new FloatLyricController();

    private Context mContext;
    private DesktopLyricWindowView mWindowView;
    private WindowManager.LayoutParams mWindowParams;
    private DesktopLyricTipWindowsView mTipView;
    /**
     * True while touches pass through the window; both hide and a repeated show clear it.
     */
    private boolean mLocked;

    public static FloatLyricController getInstance() {
        return sInstance;
    }

    public boolean hasOverlayPermission(Context context) {
        // Before Android M the overlay permission is granted at install, so only M and later ask
        // Settings.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public boolean isShowing() {
        return mWindowView != null;
    }

    public void show(Context context) {
        if (!hasOverlayPermission(context)) {
            Intent intent = new Intent(context, LyricFloatPermissionGuideActivity.class);
            // NEW_TASK lets a non-activity context, such as a service, start the guide.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        if (mWindowView != null) {
            if (mLocked) {
                setLocked(false);
            }
            mWindowView.setVisibility(View.VISIBLE);
            return;
        }
        // The application context outlives whichever activity called show, and all later lookups
        // go through it.
        mContext = context.getApplicationContext();
        mWindowView = new DesktopLyricWindowView(mContext);
        mWindowParams = buildParams(Gravity.TOP);
        windowManager().addView(mWindowView, mWindowParams);
        // Filled before registering, so the window shows the current track without waiting for the
        // next change.
        mWindowView.setMetadata(LyricsManager.getInstance().getCurrentMetadata());
        LyricsManager.getInstance().register(this);
    }

    public void hide() {
        // Each removal checks for null, so calling hide with nothing shown only clears the lock
        // and unregisters.
        hideTip();
        if (mWindowView != null) {
            windowManager().removeView(mWindowView);
            mWindowView = null;
        }
        mLocked = false;
        LyricsManager.getInstance().unregister(this);
    }

    public void lock() {
        setLocked(true);
    }

    public void hideTip() {
        if (mTipView != null) {
            windowManager().removeView(mTipView);
            mTipView = null;
        }
    }

    /**
     * The window is hidden while the screen is off and comes back with the next report of a
     * track once the screen is on.
     */
    public void onScreenOff(boolean screenOff) {
        if (mWindowView != null) {
            mWindowView.setVisibility(screenOff ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onMetadataChanged(LyricMetadata metadata, boolean beganPlaying) {
        if (mWindowView == null) {
            return;
        }
        // If a report arrives while the screen is on, a window hidden by onScreenOff is shown
        // again; while the screen is off it stays hidden, and a null PowerManager counts as on.
        PowerManager power = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (power == null || power.isInteractive()) {
            onScreenOff(false);
        }
        mWindowView.setMetadata(metadata);
    }

    private void setLocked(boolean locked) {
        mLocked = locked;
        if (locked) {
            // A window that is not touchable lets touches fall through to the apps underneath.
            mWindowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            mWindowParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        // The changed flags only take effect once they are passed to updateViewLayout.
        windowManager().updateViewLayout(mWindowView, mWindowParams);
        // A second lock does not add a second tip.
        if (locked && mTipView == null) {
            mTipView = new DesktopLyricTipWindowsView(mContext);
            windowManager().addView(mTipView, buildParams(Gravity.CENTER));
        } else if (!locked) {
            hideTip();
        }
    }

    private WindowManager windowManager() {
        return (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    @SuppressWarnings("deprecation")
    private static WindowManager.LayoutParams buildParams(int gravity) {
        // From O on, overlays must use TYPE_APPLICATION_OVERLAY; older versions use the deprecated
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }
}
