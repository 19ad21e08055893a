/*
 * On click, asks the user to pick one of four fixed qualities. It then hands the selected videos,
 * with that quality, back to the selection screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.galvalia.app.youtube.ui.YTVideoSelectActivity;
import com.mp4mp3.R;
import com.torlabex.download.engine.model.Resolution;

import java.util.ArrayList;

/**
 * Confirming the video selection (4): the user picks the quality, then the picked videos
 * download.
 */
public class ClickActions implements View.OnClickListener {
    /**
     * The dialog's entries follow this array's order, so the picked index selects the resolution
     * directly; entry 0 is 128k audio.
     */
    private static final Resolution[] CHOICES = {Resolution.AUDIO_128K, Resolution.P360, Resolution.P720, Resolution.P1080};

    private final YTVideoSelectActivity activity;

    public ClickActions(YTVideoSelectActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Entry names come from each resolution's toString.
        String[] names = new String[CHOICES.length];
        for (int i = 0; i < CHOICES.length; i++) {
            names[i] = CHOICES[i].toString();
        }
        // The selection is copied into a new list when an entry is picked. Cancel closes the
        // dialog without returning anything.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.download_choose_quality)
                .setItems(names, (dialog, which) ->
                        activity.returnSelectedVideos(new ArrayList<>(activity.adapter.selectedItems), CHOICES[which]))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
