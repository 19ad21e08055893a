package helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalmelia.lib.uitls.AppUtils;
import com.mp4mp3.R;

import config.RemoteConfig;

/**
 * Opens a mail to the feedback address of the remote config (section "feedback", key "email"),
 * with the app's name in the subject.
 */
public class FeedbackHelper {
    public static void openFeedback(Activity activity) {
        String email = RemoteConfig.getString(activity, "", "feedback", "email");
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject, AppUtils.getAppName(activity)));
        AppUtils.startActivitySafely(activity, intent);
    }
}
