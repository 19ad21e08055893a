package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.torlabex.download.engine.player.PIPHelper;

/**
 * Puts the top activity into picture-in-picture with the player's actions.
 */
public final class PipHelper {
    private PipHelper() {
    }

    /**
     * False when the device or the screen has no picture-in-picture.
     */
    public static boolean enterPip() {
        Activity activity = ActivityTracker.instance.getTopActivity();
        if (activity == null || Build.VERSION.SDK_INT < 26
                || !activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            return false;
        }
        try {
            return activity.enterPictureInPictureMode(PIPHelper.buildPipParams());
        } catch (Exception e) {
            return false;
        }
    }
}
