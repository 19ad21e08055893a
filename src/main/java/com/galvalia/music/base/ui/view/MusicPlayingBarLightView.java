/*
 * A light-themed playing bar that keeps MusicPlayingBarView's behavior but supplies its own layout
 * through getLayout. It then finds a shadow view and gives it a gradient background from
 * DrawableFactory.
 */
package com.galvalia.music.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mp4mp3.R;

import np.NPFog;

import unnamed.DrawableFactory;

public class MusicPlayingBarLightView extends MusicPlayingBarView {
    private View shadowView;

    public MusicPlayingBarLightView(Context context) {
        this(context, null);
    }

    public MusicPlayingBarLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // shadowView is only assigned in bindView, so the setBackground call below depends on
        // bindView running first.
        bindView(this);
        shadowView.setBackground(DrawableFactory.createGradient(0x6000000, 1, 0x50));
    }

    private void bindView(View view) {
        shadowView = view.findViewById(NPFog.d(2114463720));
    }

    @Override
    public int getLayout() {
        return R.layout.music_playing_view_white;
    }
}
