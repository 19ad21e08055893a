/*
 * A centered text view that shows a fixed tip string, with equal padding on all sides.
 */
package com.torlabex.download.engine.player.cover;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The note under the audio track list.
 */
public class AudioFootView extends TextView {
    public AudioFootView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels by screen density and truncates; for example, density 2.75
        // gives 33 pixels.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setText(com.mp4mp3.R.string.audio_track_foot_tip);
    }
}
