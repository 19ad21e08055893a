package helper;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.torlabex.whatsapp.unseen.ui.view.RevertView;

import java.util.ArrayList;
import java.util.List;

import analytics.EventTracker;

import data.ChatMsgInfo;

import permission.PermissionUtils;

/**
 * The recalled-message alert: a RevertView over other apps, which needs the overlay permission
 * (without it nothing is shown). Either button closes it.
 */
public final class RevertHelper {
    private RevertHelper() {
    }

    public static void showRevertDialog(Context context, ArrayList<ChatMsgInfo> msgInfoList) {
        if (msgInfoList.isEmpty() || !PermissionUtils.canDrawOverlays(context)) {
            return;
        }
        Context appContext = context.getApplicationContext();
        WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        RevertView revertView = new RevertView(appContext);
        revertView.update(msgInfoList);
        revertView.setOnActionListener(new RevertView.ActionListener() {
            @Override
            public void onCancel() {
                windowManager.removeView(revertView);
            }

            @Override
            public void onOk() {
                windowManager.removeView(revertView);
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        windowManager.addView(revertView, params);
    }

    /**
     * The user keeps the recalled messages. This version has no screen that lists them, so the
     * choice is only recorded.
     */
    public static void revertMessages(Context context, List<ChatMsgInfo> msgInfoList) {
        EventTracker.logEvent("revert_messages", "count", String.valueOf(msgInfoList == null ? 0 : msgInfoList.size()));
    }
}
