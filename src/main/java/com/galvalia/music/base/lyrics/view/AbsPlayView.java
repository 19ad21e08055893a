/*
 * Bridges player events to simpler hooks for subclasses. Attaching adds the view as playback and
 * parse listener and registers mInfoReceiver for the item-info broadcast; detaching undoes all
 * three, so no callbacks arrive while detached. The playback callbacks are final and reduce each
 * item to its SourceInfo, null staying null, before calling the overloads, dropping the auto-play
 * flag and the error extras. Parse start and success replace mMusicItemInfo, which decides which
 * info broadcasts reach onMusicInfoChanged.
 */
package com.galvalia.music.base.lyrics.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.SourceInfo;
import com.torlabex.download.engine.player.MediaPlayer;

import playback.PlayParseListener;
import playback.PlaybackListener;

/**
 * Base for the player page's views. While attached it receives the player's play status and parse
 * events, and the changes of the current item's info; subclasses override the empty hooks.
 */
public class AbsPlayView extends RelativeLayout implements PlaybackListener, PlayParseListener {

    /** Taken from the player's current item when the view is built; may be null. */
    protected MusicItemInfo mMusicItemInfo = MediaPlayer.getInstance().getCurrentMusic();

    /**
     * Only a broadcast whose "source" item has the same id as the current item is passed on; with
     * no current item every change is ignored.
     */
    private final BroadcastReceiver mInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MusicItemInfo item = (MusicItemInfo) intent.getSerializableExtra("source");
            if (item != null && mMusicItemInfo != null && item.id == mMusicItemInfo.id) {
                onMusicInfoChanged(item);
            }
        }
    };

    public AbsPlayView(Context context) {
        this(context, null);
    }

    public AbsPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MediaPlayer.getInstance().addPlaybackListener(this);
        MediaPlayer.getInstance().addParseListener(this);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mInfoReceiver,
                new IntentFilter("com.torlabex.action.music.info.changed"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MediaPlayer.getInstance().removePlaybackListener(this);
        MediaPlayer.getInstance().removeParseListener(this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mInfoReceiver);
    }

    /**
     * Overrides that skip super leave mMusicItemInfo on the old item, and info broadcasts for the
     * new one are then ignored.
     */
    @Override
    public void onParseStart(MusicItemInfo musicItemInfo) {
        mMusicItemInfo = musicItemInfo;
    }

    @Override
    public void onParseSuccess(MusicItemInfo musicItemInfo) {
        mMusicItemInfo = musicItemInfo;
    }

    /**
     * A failed parse leaves the tracked item unchanged.
     */
    @Override
    public void onParseFail(MusicItemInfo musicItemInfo, int result) {
    }

    public void onYTSourceObtained(MusicItemInfo musicItemInfo) {
    }

    public void onMusicInfoChanged(MusicItemInfo musicItemInfo) {
    }

    /**
     * Final so subclasses override the SourceInfo overload instead; the listener-facing signature
     * always forwards.
     */
    @Override
    public final void onPlay(MusicItemInfo musicItem) {
        onPlay(sourceOf(musicItem));
    }

    @Override
    public final void onPause(MusicItemInfo musicItem) {
        onPause(sourceOf(musicItem));
    }

    @Override
    public final void onStop(MusicItemInfo musicItem) {
        onStop(sourceOf(musicItem));
    }

    @Override
    public final void onPlayCompleted(MusicItemInfo musicItem, boolean autoPlayNext) {
        onPlayCompleted(sourceOf(musicItem));
    }

    @Override
    public final void onErrorEvent(int errorCode, Bundle extra) {
        onErrorEvent(errorCode);
    }

    public void onPlay(SourceInfo sourceInfo) {
    }

    public void onPause(SourceInfo sourceInfo) {
    }

    public void onStop(SourceInfo sourceInfo) {
    }

    public void onPlayCompleted(SourceInfo sourceInfo) {
    }

    public void onErrorEvent(int type) {
    }

    /**
     * Null-tolerant, so events without an item still reach the hooks with a null source.
     */
    private static SourceInfo sourceOf(MusicItemInfo musicItem) {
        return musicItem == null ? null : musicItem.getSourceInfo();
    }
}
