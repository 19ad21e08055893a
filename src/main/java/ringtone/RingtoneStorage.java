/*
 * Returns the ringtone directory, preferring app-specific external storage and falling back to
 * internal files/ringtones when external storage is unavailable, and creates the directory if it
 * is missing.
 */
package ringtone;

import android.content.Context;
import android.os.Environment;

import com.torlabex.whatsapp.sticker.base.Framework;

import java.io.File;

/**
 * Where ringtone files are kept.
 */
public final class RingtoneStorage {
    private RingtoneStorage() {
    }

    public static File getRingtoneDir() {
        Context context = Framework.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_RINGTONES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "ringtones");
        }
        dir.mkdirs();
        return dir;
    }
}
