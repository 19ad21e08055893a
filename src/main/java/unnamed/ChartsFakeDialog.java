package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.mp4mp3.R;

/**
 * Shown in place of the charts where they cannot be offered: says so, and closes.
 */
public class ChartsFakeDialog {
    private final AlertDialog.Builder mBuilder;

    public ChartsFakeDialog(Context context) {
        mBuilder = new AlertDialog.Builder(context)
                .setMessage(R.string.charts_unavailable)
                .setPositiveButton(android.R.string.ok, null);
    }

    public void show() {
        mBuilder.show();
    }
}
