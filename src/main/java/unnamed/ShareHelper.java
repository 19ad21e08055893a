/*
 * Records each shared file's path in a static set and wraps the file in a content URI from the
 * package's file provider. It then starts a chooser for an image/gif send intent with read
 * permission granted.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.HashSet;

/**
 * Shares GIF files with other apps through the app's file provider.
 */
public class ShareHelper {
    /** The files shared in this run. */
    public static final HashSet<String> sharedFiles = new HashSet<>();

    protected ShareHelper() {
    }

    public static Uri getShareUri(Context context, File file) {
        // The authority is the package name plus ".gif.files". It must match a provider declared
        // in the manifest, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".gif.files", file);
    }

    public static void shareFile(Activity activity, File file) {
        shareFile((Context) activity, file);
    }

    public static void shareFile(Context context, File file) {
        // Paths build up for the life of the process, and adding a path twice changes nothing.
        sharedFiles.add(file.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/gif");
        intent.putExtra(Intent.EXTRA_STREAM, getShareUri(context, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
