package applock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torlabex.whatsapp.emoji.ui.AppSettingActivity;
import com.torlabex.whatsapp.lock.UnlockActivity;

import unnamed.LockSettings;

/**
 * The app lock: its settings, behind the code check once a code is set.
 */
public final class AppLockHelper {
    private AppLockHelper() {
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, LockSettings.getInstance().isEnabled() ? UnlockActivity.class : AppSettingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
