/*
 * Opens a two-entry menu: the first entry leads to a speed picker, the second to a quality picker.
 * Both are single-choice dialogs over the MediaPlayer singleton. Each marks the player's current
 * value, applies the choice to the player right away and then closes.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.mp4mp3.R;
import com.torlabex.download.engine.model.Resolution;
import com.torlabex.download.engine.player.MediaPlayer;

import java.util.List;

/**
 * The player settings: playback speed, and the quality of the stream where it offers several.
 */
public class VideoSettingDialog {
    /**
     * The speed picker's indices map one to one onto this array.
     */
    private static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    private final Context context;

    public VideoSettingDialog(Context context) {
        this.context = context;
    }

    public void show() {
        String[] options = {context.getString(R.string.setting_speed), context.getString(R.string.setting_quality)};
        new AlertDialog.Builder(context)
                .setItems(options, (dialog, which) -> {
                    if (which == 0) {
                        showSpeeds();
                    } else {
                        showQualities();
                    }
                })
                .show();
    }

    private void showSpeeds() {
        String[] names = new String[SPEEDS.length];
        // Starts at 0, so if the player's speed matches none of SPEEDS, the 0.5x entry shows as
        // checked.
        int checked = 0;
        for (int i = 0; i < SPEEDS.length; i++) {
            // Float concatenation gives labels such as "0.5x", "1.0x" and "1.25x".
            names[i] = SPEEDS[i] + "x";
            if (SPEEDS[i] == MediaPlayer.getInstance().getSpeed()) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    MediaPlayer.getInstance().setSpeed(SPEEDS[which]);
                    dialog.dismiss();
                })
                .show();
    }

    private void showQualities() {
        List qualities = MediaPlayer.getInstance().getQualityOptions();
        String[] names = new String[qualities.size()];
        // -1 leaves no entry checked when the current resolution is not in the list. An empty list
        // gives an empty dialog.
        int checked = -1;
        for (int i = 0; i < qualities.size(); i++) {
            names[i] = String.valueOf(qualities.get(i));
            // Compares by reference, so an entry is marked only if the player returns the same
            // object that appears in its options.
            if (qualities.get(i) == MediaPlayer.getInstance().getResolution()) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    // The cast requires every option in the raw list to be a Resolution.
                    MediaPlayer.getInstance().setResolution((Resolution) qualities.get(which));
                    dialog.dismiss();
                })
                .show();
    }
}
