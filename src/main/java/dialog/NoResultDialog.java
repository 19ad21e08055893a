package dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.mp4mp3.R;

/** Tells that no song was recognized. */
public class NoResultDialog {
    private final Activity activity;

    public NoResultDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.music_identify_no_result_title)
                .setMessage(R.string.music_identify_no_result)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
