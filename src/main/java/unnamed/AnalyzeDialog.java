/*
 * Builds the dialog once in the constructor, so show() can be called again without rebuilding it.
 * The confirm button starts the analysis screen with the same context. Cancel has no listener and
 * only closes the dialog, the standard AlertDialog button behavior.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.mp4mp3.R;
import com.torlabex.music.ui.AnalyzingMediaActivity;

/**
 * Tells what the media analysis does; its button opens the analysis progress screen.
 */
public class AnalyzeDialog {
    private final AlertDialog dialog;

    public AnalyzeDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.smart_analysis)
                .setMessage(R.string.analyze_dialog_message)
                .setPositiveButton(R.string.analyze_dialog_view, (d, which) ->
                        context.startActivity(new Intent(context, AnalyzingMediaActivity.class)))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
