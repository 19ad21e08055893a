package launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.torlabex.whatsapp.sticker.base.Framework;

/**
 * Starts the app's services by class name, as foreground services.
 */
public class ServiceLauncher {
    private static final ServiceLauncher sInstance = new ServiceLauncher();

    public static ServiceLauncher getInstance() {
        return sInstance;
    }

    public void startService(String className, Bundle extras) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(Framework.getContext(), className));
        if (extras != null) {
            intent.putExtras(extras);
        }
        try {
            ContextCompat.startForegroundService(Framework.getContext(), intent);
        } catch (Exception e) {
            // the system refused to start it, e.g. from the background
        }
    }
}
