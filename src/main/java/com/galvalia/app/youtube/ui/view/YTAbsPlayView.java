/*
 * Base layout for player views that want playback, parse, player and queue events without wiring
 * them up themselves. On attach it registers itself with PlayerManager as playback, parse and
 * player listener and registers a QueueChangedReceiver for the queue-changed local broadcast; on
 * detach it removes all four. Almost every callback is empty for subclasses to override. Only
 * onParseStart and onParseSuccess store the item they receive. getMusicItemInfo returns that
 * stored item, or the player's current one when nothing is stored.
 */
package com.galvalia.app.youtube.ui.view;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.BaseSourceInfo;

import unnamed.IntentFilters;
import unnamed.LocalBroadcaster;
import unnamed.ParseListener;
import unnamed.PlayStatusListener;
import unnamed.PlayerEventListener;
import unnamed.PlayerManager;
import unnamed.QueueChangedReceiver;

public class YTAbsPlayView extends RelativeLayout implements PlayStatusListener, ParseListener, PlayerEventListener {

    private QueueChangedReceiver mQueueChangedReceiver;
    /**
     * Taken from the player when the view is constructed, then replaced on parse start and
     * success; getMusicItemInfo covers it being null.
     */
    protected MusicItemInfo mMusicItemInfo = PlayerManager.getInstance().getCurrentMusic();

    public YTAbsPlayView(Context context) {
        this(context, null);
    }

    public YTAbsPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        PlayerManager.getInstance().addPlaybackListener(this);
        PlayerManager.getInstance().addParseListener(this);
        PlayerManager.getInstance().addPlayerListener(this);
        // A new receiver is made on each attach; the field lets onDetachedFromWindow unregister
        // this exact instance.
        mQueueChangedReceiver = new QueueChangedReceiver(this);
        IntentFilter filter = IntentFilters.create("com.torlabex.action.music.queue.changed");
        LocalBroadcaster.getInstance(getContext()).register(mQueueChangedReceiver, filter);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PlayerManager.getInstance().getPlayerContainer().removePlayerListener(this);
        PlayerManager.getInstance().removeParseListener(this);
        PlayerManager.getInstance().removePlaybackListener(this);
        // The null check covers a detach without a matching attach; clearing the field keeps a
        // second detach from unregistering again.
        if (mQueueChangedReceiver != null) {
            LocalBroadcaster.getInstance(getContext()).unregister(mQueueChangedReceiver);
            mQueueChangedReceiver = null;
        }
    }

    public void onVideoStatusConfirmed() {
        // To be implemented in sub-classes
    }

    public void onQueueChanged() {
        // To be implemented in sub-classes
    }

    public void onCoverChanged(MusicItemInfo musicItem) {
        // To be implemented in sub-classes
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // To be implemented in sub-classes
    }

    @Override
    public void onParseStart(MusicItemInfo musicItemInfo) {
        // Stores the item being parsed so getMusicItemInfo returns it rather than the player's
        // current item.
        this.mMusicItemInfo = musicItemInfo;
    }

    @Override
    public void onParseFail(MusicItemInfo musicItemInfo, int reason) {
        // To be implemented in sub-classes
    }

    @Override
    public void onParseSuccess(MusicItemInfo musicItemInfo) {
        // Replaces the item saved at parse start with the parsed result.
        this.mMusicItemInfo = musicItemInfo;
    }

    @Override
    public void onLoadingStatusChanged(boolean loading) {
        // To be implemented in sub-classes
    }

    @Override
    public void onErrorEvent(int errorType, Bundle extra) {
        // To be implemented in sub-classes
    }

    @Override
    public void onPlay(MusicItemInfo musicItem) {
        // To be implemented in sub-classes
    }

    @Override
    public void onPause(MusicItemInfo musicItem) {
        // To be implemented in sub-classes
    }

    @Override
    public void onStop(MusicItemInfo musicItem) {
        // To be implemented in sub-classes
    }

    @Override
    public void onPlayNext(MusicItemInfo musicItem, boolean isUserCommand) {
        // To be implemented in sub-classes
    }

    @Override
    public void onPlayPrevious(MusicItemInfo musicItem, boolean isUserCommand) {
        // To be implemented in sub-classes
    }

    @Override
    public void onPlayCompleted(MusicItemInfo musicItem, boolean hasNext) {
        // To be implemented in sub-classes
    }

    @Override
    public void onClose() {
        // To be implemented in sub-classes
    }

    @Override
    public void onPlayProgress(BaseSourceInfo sourceInfo, int position, int duration, int bufferedPosition) {
        // To be implemented in sub-classes
    }

    public MusicItemInfo getMusicItemInfo() {
        // Falls back to the player's current item when nothing is stored, for example when nothing
        // was current at construction and no parse has started yet.
        return mMusicItemInfo != null ? mMusicItemInfo : PlayerManager.getInstance().getCurrentMusic();
    }
}
