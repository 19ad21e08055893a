/*
 * Tip content for the locked desktop lyric; its close action asks FloatLyricController to remove
 * the tip window, which the controller owns, so the view does not detach itself.
 */
package com.galvalia.music.base.lyrics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mp4mp3.R;

import butterknife.ButterKnife;
import w2.FloatLyricController;

/**
 * The tip shown when the desktop lyric is locked: how to unlock it.
 */
public class DesktopLyricTipWindowsView extends FrameLayout {
    View mTipTV;

    public DesktopLyricTipWindowsView(Context context) {
        this(context, null);
    }

    public DesktopLyricTipWindowsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lyric_desktop_tip_window_view, this);
        // Binding must follow the inflate, since it looks up views inside the inflated layout.
        ButterKnife.bind(this);
    }

    void onCloseItemClicked() {
        FloatLyricController.getInstance().hideTip();
    }
}
