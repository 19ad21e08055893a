package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.mp4mp3.R;

/**
 * Asks whether to match the media of the sources to their folders; OK runs the callback.
 */
public class TmdbMatchDialog {
    private final AlertDialog dialog;

    public TmdbMatchDialog(Context context, Runnable onConfirm) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.tb_match_title)
                .setMessage(R.string.tb_match_message)
                .setPositiveButton(android.R.string.ok, (d, which) -> onConfirm.run())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
