/*
 * Looks up the play fragment's five required child views by id and assigns them to its fields;
 * unbind() nulls them again and throws if called twice.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.galvalia.music.base.ui.view.LyricPlayView;
import com.galvalia.music.base.ui.view.MusicPlayControlView;
import com.galvalia.music.base.ui.view.MusicPlayHeaderView;
import com.galvalia.music.base.ui.view.VideoPlayHeaderView;

import nj.IdRes;

import butterknife.internal.Utils;

public class MusicPlayFragment_ViewBinding implements Unbinder {
    private MusicPlayFragment target;

    /**
     * No listeners are attached here; the fragment wires its own click and tap listeners in
     * onViewCreated, so unbind() has none to remove.
     */
    public MusicPlayFragment_ViewBinding(MusicPlayFragment target, View source) {
        this.target = target;
        // Each lookup fails with its description string when the id is missing or the view is not
        // of the given class, so the layout must supply all five views.
        target.mMusicPlayHeaderView = Utils.findRequiredViewAsType(source, IdRes.music_play_header_view, "field 'mMusicPlayHeaderView'", MusicPlayHeaderView.class);
        target.mVideoPlayHeaderView = Utils.findRequiredViewAsType(source, IdRes.video_play_header_view, "field 'mVideoPlayHeaderView'", VideoPlayHeaderView.class);
        target.mMusicPlayControlView = Utils.findRequiredViewAsType(source, IdRes.music_play_control_view, "field 'mMusicPlayControlView'", MusicPlayControlView.class);
        target.mMusicContentView = Utils.findRequiredViewAsType(source, IdRes.music_content_view, "field 'mMusicContentView'", ViewGroup.class);
        target.mLyricPlayView = Utils.findRequiredViewAsType(source, IdRes.lyric_play_view, "field 'mLyricPlayView'", LyricPlayView.class);
    }

    @Override
    public void unbind() {
        MusicPlayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMusicPlayHeaderView = null;
        target.mVideoPlayHeaderView = null;
        target.mMusicPlayControlView = null;
        target.mMusicContentView = null;
        target.mLyricPlayView = null;
    }
}
