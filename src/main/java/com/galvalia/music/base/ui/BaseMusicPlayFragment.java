package com.galvalia.music.base.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;

import playback.PlayNavigationListener;
import playback.PlayParseListener;

/**
 * Base of the player page's fragments: binds the content view, follows the player's current item
 * while the view exists, and tells the host page about the colour and the shown content.
 */
public abstract class BaseMusicPlayFragment extends Fragment implements PlayParseListener, PlayNavigationListener {

    /** The item on the page: the "musicInfo" argument, or the player's current item. */
    protected MusicItemInfo mMusicItem;

    private Unbinder mUnbinder;

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void onPlayNext(MusicItemInfo musicItemInfo);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        mMusicItem = args == null ? null : (MusicItemInfo) args.getSerializable("musicInfo");
        if (mMusicItem == null) {
            mMusicItem = MediaPlayer.getInstance().getCurrentMusic();
        }
        MediaPlayer.getInstance().addParseListener(this);
        MediaPlayer.getInstance().addQueueListener(this);
    }

    @Override
    public void onDestroyView() {
        MediaPlayer.getInstance().removeParseListener(this);
        MediaPlayer.getInstance().removeQueueListener(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onParseSuccess(MusicItemInfo item) {
        mMusicItem = item;
    }

    @Override
    public void onPlayNext(MusicItemInfo musicItem, boolean isAsync) {
        onPlayNext(musicItem);
    }

    /** Music shows the cover; only the video mode shows the player's view. */
    protected boolean isMusicMode() {
        return !MediaPlayer.getInstance().isVideoMode();
    }

    /** The video plays in a floating or picture-in-picture window rather than on this page. */
    protected boolean isVideoDetached() {
        return MediaPlayer.getInstance().isFloatMode() || MediaPlayer.getInstance().isPipMode();
    }

    protected void onMainColorChanged(int color, Bitmap bitmap) {
        if (getActivity() instanceof PlayMainActivity) {
            ((PlayMainActivity) getActivity()).onMainColorChanged(color, bitmap);
        }
    }

    protected void setMusicContentShown(boolean shown) {
        if (getActivity() instanceof PlayMainActivity) {
            ((PlayMainActivity) getActivity()).setMusicContentShown(shown);
        }
    }
}
