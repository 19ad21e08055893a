/*
 * Builds a mail intent to the support address read from remote config, with the app's name as the
 * subject, and starts it through AppUtils.
 */
package helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalmelia.lib.uitls.AppUtils;

import config.RemoteConfig;

/** Writes to the app's support address (remote config "app_support"/"support_email"). */
public final class ContactUtils {
    private ContactUtils() {
    }

    public static void openContact(Context context) {
        String email = RemoteConfig.getString(context, "", "app_support", "support_email");
        // ACTION_SENDTO with a mailto URI lets only mail apps handle the intent.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))
                .putExtra(Intent.EXTRA_SUBJECT, AppUtils.getAppName(context));
        AppUtils.startActivitySafely(context, intent);
    }
}
