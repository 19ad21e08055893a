/*
 * Lists the activities that can handle a given action for a given MIME type. It asks the package
 * manager of the application context that AppHolder holds.
 */
package intents;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.dalmelia.lib.uitls.AppHolder;

import java.util.List;

/**
 * Asks the package manager which activities take an intent.
 */
public final class IntentQueryHelper {
    private IntentQueryHelper() {
    }

    public static List<ResolveInfo> queryActivities(String action, String mimeType) {
        Intent intent = new Intent(action);
        intent.setType(mimeType);
        // MATCH_DEFAULT_ONLY keeps only the activities that accept the default category, which are
        // the ones an implicit startActivity could launch.
        return AppHolder.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }
}
