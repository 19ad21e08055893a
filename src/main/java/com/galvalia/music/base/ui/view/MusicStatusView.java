package com.galvalia.music.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galvalia.app.youtube.music.ui.view.YTStatusView;

/**
 * The loading, failure and empty cover of the music lists; a tap on the failure retries.
 */
public class MusicStatusView extends YTStatusView {
    public MusicStatusView(Context context) {
        super(context);
    }

    public MusicStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
