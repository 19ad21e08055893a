/*
 * Shows the now-playing screen and switches it between a music layout and a video layout. After
 * the base class reports a parsed item, onParseSuccess picks the header for the current mode and
 * tells the shared PlayerManager which video container, if any, to use. onResume re-attaches that
 * container in video mode. The body toggles between the music content and a lyric view. The
 * header's reported color is kept in mainColor and passed on to the base class and the lyric view.
 */
package com.galvalia.music.base.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galvalia.music.base.lyrics.ui.SearchLyricInputActivity;
import com.galvalia.music.base.lyrics.view.LrcView;
import com.galvalia.music.base.ui.view.LyricPlayView;
import com.galvalia.music.base.ui.view.MusicPlayControlView;
import com.galvalia.music.base.ui.view.MusicPlayHeaderView;
import com.galvalia.music.base.ui.view.VideoPlayHeaderView;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.dalmelia.biz.combine.member.VipManager;

import common.ToastUtil;

import jf.HtmlImageGetter;
import jf.ScreenUtils;

import nj.ColorRes;
import nj.IdRes;
import nj.LayoutIds;
import nj.StringIds;
import nj.StyleIds;

import rb.PlaybackTypes;
import rb.PlayerManager;
import rb.VideoPlayerRegistry;

import re.AppContext;

import si.AppUtils;
import si.DensityUtil;

import ub.LocaleUtils;

import w2.LyricSearchMetadata;

public class MusicPlayFragment extends BaseMusicPlayFragment {

    @BindView
    ViewGroup mMusicContentView;
    @BindView
    LyricPlayView mLyricPlayView;
    @BindView
    MusicPlayHeaderView mMusicPlayHeaderView;
    @BindView
    MusicPlayControlView mMusicPlayControlView;
    @BindView
    VideoPlayHeaderView mVideoPlayHeaderView;

    /**
     * Starts as colorPrimary in onViewCreated and is replaced each time the header reports a new
     * main color.
     */
    private int mainColor;

    private void onLyricTapped(LrcView lrcView, float x, float y) {
        showMusicContent();
    }

    /**
     * Prefers the item passed in the arguments under "musicInfo" and falls back to the player's
     * current item when that entry is absent.
     */
    private MusicItemInfo getMusicInfo() {
        Bundle b = getArguments();
        MusicItemInfo musicInfo = (MusicItemInfo) b.getSerializable("musicInfo");
        if (musicInfo == null) {
            musicInfo = PlayerManager.getInstance().getCurrentMusic();
        }
        return musicInfo;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_music_play, container, false);
    }

    @Override
    public void onPlayNext(MusicItemInfo musicItemInfo) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // In video mode, unless the video is detached, the cover is resized and the shared video
        // player is pointed back at this fragment's container.
        if (!isMusicMode() && !isVideoDetached()) {
            updateCoverHeight();
            VideoPlayerRegistry.getInstance().getPlayer().setVideoContainer(getCoverContainer());
        }
        if (mMusicPlayHeaderView != null) {
            mMusicPlayHeaderView.onResume();
        }
        if (mVideoPlayHeaderView != null) {
            mVideoPlayHeaderView.onResume();
        }
    }

    @Override
    public void onParseSuccess(MusicItemInfo item) {
        super.onParseSuccess(item);

        // A null header means the views are not bound, so there is nothing to update.
        if (mMusicPlayHeaderView == null) {
            return;
        }

        // Music mode switches playback with a null container. Video mode shows the video header
        // and hands over its container only when none is attached yet, so an existing attachment
        // is left in place.
        if (isMusicMode()) {
            switchHeaderView(true);
            PlayerManager.getInstance().switchPlayMode(PlaybackTypes.PlayMode.NORMAL, null);
        } else {
            updateCoverHeight();
            switchHeaderView(false);
            if (!PlayerManager.getInstance().isVideoContainerAttached()) {
                PlayerManager.getInstance().switchPlayMode(PlaybackTypes.PlayMode.NORMAL, getCoverContainer());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mainColor = getResources().getColor(ColorRes.colorPrimary);
        mMusicPlayControlView.updateUIStatus(getMusicInfo());
        mMusicPlayHeaderView.setOnMainColorChangedListener((color, bitmap) -> applyMainColor(color, bitmap));
        mMusicContentView.setOnClickListener(v -> onMusicContentClicked(v));
        mLyricPlayView.setOnClickListener(v -> onLyricPlayViewClicked(v));
        mLyricPlayView.setOnTapListener((lyricView, x, y) -> onLyricTapped(lyricView, x, y));
        mMusicPlayControlView.setOnSingerTVClickedListener(v -> onSingerClicked(v));
    }

    private void onSingerClicked(View v) {
        // Non-members get the member dialog after 30 seconds of playback
        if (!VipManager.isVip() && PlayerManager.getInstance().getCurrentPosition() > 30 * 1000L) {
            showMemberDialog();
            return;
        }
        // Past the member check, a missing item does nothing. An item without lyrics opens lyric
        // search, but only in music mode. An item with lyrics switches to the lyric view.
        if (mMusicItem == null) {
            return;
        }
        if (mMusicItem.lyric == null) {
            if (isMusicMode()) {
                openLyricSearch();
            }
        } else {
            showLyricView();
        }
    }

    /**
     * Returns mainColor when nothing is loaded or the item counts as music, and black otherwise.
     */
    public int getHeaderColor() {
        if (mMusicItem == null || mMusicItem.isMusic(false)) {
            return mainColor;
        } else {
            return getResources().getColor(android.R.color.black);
        }
    }

    /**
     * Updates mainColor first so getHeaderColor() returns the new color, then forwards the color
     * and bitmap to the base class and the lyric view.
     */
    private void applyMainColor(int color, Bitmap bitmap) {
        mainColor = color;
        onMainColorChanged(color, bitmap);
        mLyricPlayView.setMainColor(color, bitmap);
    }

    private ViewGroup getCoverContainer() {
        return mVideoPlayHeaderView.getVideoContainer();
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    private void onMusicContentClicked(View v) {
        showLyricView();
    }

    private void onLyricPlayViewClicked(View v) {
        showMusicContent();
    }

    /**
     * Sizes the container to the full screen width at 16:9 plus dp2px(20). For example, a width of
     * 1080 gives 1080 * 9 / 16 = 607, because integer division drops the .5; then the extra pixels
     * are added.
     */
    private void updateCoverHeight() {
        ViewGroup container = getCoverContainer();
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = AppUtils.getScreenWidth(AppContext.get());
        params.height = params.width * 9 / 16;
        params.height += DensityUtil.dp2px(getContext(), 20.0F);
        container.setLayoutParams(params);
    }

    private void openLyricSearch() {
        LyricSearchMetadata metadata = new LyricSearchMetadata(mMusicItem);
        metadata.position = PlayerManager.getInstance().getCurrentPosition();
        metadata.timestamp = SystemClock.elapsedRealtime();

        Intent intent = new Intent(getContext(), SearchLyricInputActivity.class);
        intent.putExtra("metadata", metadata);
        intent.putExtra("coverPath", mMusicItem.getPosterUrl());
        // NEW_TASK allows starting from a non-activity context; CLEAR_TOP reuses an existing
        // search activity in the task and closes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
    }

    private void onMemberButtonClicked(AlertDialog dialog, View v) {
        dialog.dismiss();
        VipManager.openVipPage(getContext());
    }

    private void showMemberDialog() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.dialog_lyric_member_tip, null);
        TextView tipTV = view.findViewById(IdRes.tv_member_tip);
        // The price comes in two parts, which are joined with a space and substituted into the
        // discount string; the result is rendered as HTML with an image getter for inline images.
        Pair<String, String> pair = ScreenUtils.getPriceParts(LocaleUtils.getCurrentLocale());
        tipTV.setText(Html.fromHtml(getString(StringIds.support_svip_discount, pair.first + " " + pair.second), new HtmlImageGetter(16), null));

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), StyleIds.CustomAlertDialog);
        builder.setView(view);
        // Not cancelable, so back presses and outside taps are ignored. The close icon and the
        // member button are the only exits, and their listeners are set after show() because they
        // need the dialog instance.
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        view.findViewById(IdRes.iv_close).setOnClickListener(v -> dismissDialog(dialog, v));
        view.findViewById(IdRes.btn_member)
                .setOnClickListener(v -> onMemberButtonClicked(dialog, v));
    }

    private void showLyricView() {
        if (mMusicItem == null || mMusicItem.lyric == null) {
            return;
        }

        // Swaps the content for the lyric view, fades it in from transparent over 500 ms, and
        // records the state in the base class.
        mMusicContentView.setVisibility(View.GONE);
        mLyricPlayView.setVisibility(View.VISIBLE);
        mLyricPlayView.setAlpha(0.0f);
        mLyricPlayView.animate().alpha(1.0f).setDuration(500).start();
        setMusicContentShown(false);

        ToastUtil.show(AppContext.get().getString(StringIds.tip_swipe_to_switch));
    }

    private void showMusicContent() {
        // The view is null after unbind, so late calls are ignored. Unlike showLyricView, this
        // switch has no animation.
        if (mMusicContentView == null) {
            return;
        }
        mMusicContentView.setVisibility(View.VISIBLE);
        mLyricPlayView.setVisibility(View.GONE);
        setMusicContentShown(true);
    }

    private void switchHeaderView(boolean isMusic) {
        mMusicPlayHeaderView.setVisibility(isMusic ? View.VISIBLE : View.GONE);
        mVideoPlayHeaderView.setVisibility(isMusic ? View.GONE : View.VISIBLE);
    }
}
