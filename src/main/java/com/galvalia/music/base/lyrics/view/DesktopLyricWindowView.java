/*
 * Content of the floating desktop lyric window, which FloatLyricController shows, hides and locks.
 * setMetadata loads the stored lyric for the track into DesktopLyricView and the cover into the
 * avatar. The avatar works as a two-level toggle: a minimised window gets its lyric back first,
 * and later taps show or hide the controls; the playback buttons go to LyricsManager.
 */
package com.galvalia.music.base.lyrics.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galvalia.music.base.lyrics.LyricStore;
import com.galvalia.music.base.lyrics.LyricsManager;
import com.galvalia.music.base.lyrics.ui.LyricSettingActivity;
import com.galvalia.music.base.lyrics.view.lyricview.DesktopLyricView;
import com.mp4mp3.R;

import butterknife.ButterKnife;
import image.ImageLoader;
import w2.FloatLyricController;
import w2.LyricMetadata;

/**
 * The desktop lyric: a window over other apps with the current lyric line, the cover (a tap shows
 * or hides the controls) and the controls: play, previous, next, settings, lock, minimise, close.
 */
public class DesktopLyricWindowView extends FrameLayout {
    DesktopLyricView mDesktopLrcView;
    View mControlView;
    ImageView mAvatarIV;

    public DesktopLyricWindowView(Context context) {
        this(context, null);
    }

    public DesktopLyricWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lyric_desktop_window_view, this);
        ButterKnife.bind(this);
        // Controls start hidden; only an avatar tap on the visible lyric shows them.
        mControlView.setVisibility(GONE);
    }

    public void setMetadata(LyricMetadata metadata) {
        // The lyric is always handed over, null metadata included, while the cover only changes
        // when a path is present.
        mDesktopLrcView.setLyric(metadata, LyricStore.get(metadata));
        if (metadata != null && !TextUtils.isEmpty(metadata.getCoverPath())) {
            ImageLoader.with(getContext()).load(metadata.getCoverPath())
                    .placeholder(R.drawable.music_default_album_cover).into(mAvatarIV);
        }
    }

    void onAvatarClicked() {
        // Example: after minimise hides both views, the first tap brings back only the lyric and
        // the second shows the controls.
        if (mDesktopLrcView.getVisibility() != VISIBLE) {
            mDesktopLrcView.setVisibility(VISIBLE);
            return;
        }
        mControlView.setVisibility(mControlView.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    void onCloseItemClicked() {
        FloatLyricController.getInstance().hide();
    }

    void onSettingItemClicked() {
        Intent intent = new Intent(getContext(), LyricSettingActivity.class);
        // The window may not have an activity context, so NEW_TASK is added to start the settings
        // screen from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    void onLockItemClicked() {
        // Controls are hidden before locking so they are not left open on the locked window.
        mControlView.setVisibility(GONE);
        FloatLyricController.getInstance().lock();
    }

    void onMinViewClicked() {
        mControlView.setVisibility(GONE);
        mDesktopLrcView.setVisibility(GONE);
    }

    void onPlayOrPause() {
        LyricsManager.getInstance().playOrPause();
    }

    void onPlayPrevious() {
        LyricsManager.getInstance().skipToPrevious();
    }

    void onPlayNext() {
        LyricsManager.getInstance().skipToNext();
    }
}
