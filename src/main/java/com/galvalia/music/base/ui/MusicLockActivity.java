/*
 * Shows over the keyguard and mirrors the player. It registers as a playback listener on create,
 * so play, pause and progress events update the play button, the shown song and the lyric
 * position, and it unregisters on destroy. showMusic keeps the shown song in mMusicItem, which the
 * like and lyric-adjust actions then act on. The buttons forward to the shared MediaPlayer, and
 * the time and date are set on each resume.
 */
package com.galvalia.music.base.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalia.music.base.lyrics.view.AdjustLyricView;
import com.galvalia.music.base.lyrics.view.lyricview.LyricContentView;
import com.galvalia.music.base.ui.dialog.PlaylistDlg;
import com.galvalia.music.base.util.LikeUtils;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.BaseSourceInfo;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.ui.view.SlidingFinishLayout;

import java.util.Date;

import base.BaseActivity;
import image.ImageLoader;
import playback.PlaybackListener;

/**
 * The app's player over the lock screen: time and date, the song with its lyric, like, and the
 * play controls. Swiping right closes it.
 */
public class MusicLockActivity extends BaseActivity implements PlaybackListener {
    TextView mTipTV;
    TextView mLockTimeTV;
    TextView mLockDateTV;
    TextView mLockMusicName;
    TextView mLockArtistName;
    View mNextBtn;
    View mPreviousBtn;
    View mPlayBtn;
    View mLockLikeBtn;
    SlidingFinishLayout mSlidingFinishLayout;
    ViewGroup mVideoContainer;
    LyricContentView mLyricContentView;
    View mControlBar;
    AdjustLyricView mAdjustLyricView;
    ImageView mBgIV;
    View mColorView;
    ImageView mSnapshotIV;
    View mMaskView;
    View mBottomVG;

    /**
     * The song on screen; it is null when nothing is current, and then like and lyric adjustment
     * do nothing.
     */
    private MusicItemInfo mMusicItem;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 27 and above use setShowWhenLocked; older versions need the window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        setContentView(R.layout.music_lock_activity);
        // The lyric view gets its lock-screen mode, and the adjust control starts hidden until it
        // is asked for.
        mLyricContentView.setLockScreenMode(true);
        mAdjustLyricView.setVisibility(View.GONE);
        mAdjustLyricView.setOnAdjustListener(new AdjustLyricView.OnAdjustListener() {
            @Override
            public void onAdjust(long delta) {
                // Each adjustment shifts the current lyric's timing by the delta right away;
                // confirm only hides the control.
                if (mMusicItem != null && mMusicItem.lyric != null) {
                    mMusicItem.lyric.offset(delta);
                }
            }

            @Override
            public void onConfirm(long offset) {
                mAdjustLyricView.setVisibility(View.GONE);
            }
        });
        MediaPlayer.getInstance().addPlaybackListener(this);
        showMusic(MediaPlayer.getInstance().getCurrentMusic());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Date now = new Date();
        // Time and date follow the device's format settings and are written only on resume, not
        // updated while the screen stays open.
        mLockTimeTV.setText(DateFormat.getTimeFormat(this).format(now));
        mLockDateTV.setText(DateFormat.getLongDateFormat(this).format(now));
        mPlayBtn.setSelected(MediaPlayer.getInstance().isPlaying());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaPlayer.getInstance().removePlaybackListener(this);
    }

    private void showMusic(MusicItemInfo item) {
        mMusicItem = item;
        // With no song, the text and the lyric are cleared.
        if (item == null) {
            mLockMusicName.setText("");
            mLockArtistName.setText("");
            mLyricContentView.setLyric(null);
            return;
        }
        mLockMusicName.setText(item.getTrack());
        mLockArtistName.setText(item.getArtist());
        mLockLikeBtn.setSelected(LikeUtils.isLiked(this, item));
        mLyricContentView.setLyric(item.lyric);
        if (!TextUtils.isEmpty(item.getPosterUrl())) {
            ImageLoader.with(this).load(item.getPosterUrl()).into(mSnapshotIV);
        }
    }

    @Override
    public void onPlay(MusicItemInfo musicItem) {
        mPlayBtn.setSelected(true);
        // Compared by reference, so only a different object redraws the song, while the play
        // button updates on every event.
        if (musicItem != mMusicItem) {
            showMusic(musicItem);
        }
    }

    @Override
    public void onPause(MusicItemInfo musicItem) {
        mPlayBtn.setSelected(false);
    }

    @Override
    public void onPlayProgress(BaseSourceInfo sourceInfo, int currentTime, int duration, int bufferPercentage) {
        // The lyric follows the playback time from each progress event.
        mLyricContentView.updateTime(currentTime);
    }

    public void onAdjustLyricItemClicked() {
        onAdjustLyricClicked();
    }

    public void onAdjustLyricClicked() {
        // Without a song or a lyric, the adjust control stays hidden.
        if (mMusicItem == null || mMusicItem.lyric == null) {
            return;
        }
        mAdjustLyricView.reset();
        mAdjustLyricView.setVisibility(View.VISIBLE);
    }

    public void onLockNextBtnClicked() {
        MediaPlayer.getInstance().playNext();
    }

    public void onLockPreviousBtnClicked() {
        MediaPlayer.getInstance().playPrevious();
    }

    public void onLockPlayBtnClicked() {
        MediaPlayer.getInstance().togglePlayPause();
    }

    public void onLockLikeBtnClicked() {
        if (mMusicItem == null) {
            return;
        }
        // The new state is the opposite of the stored one, and the button is set to match after
        // the toggle.
        boolean liked = !LikeUtils.isLiked(this, mMusicItem);
        LikeUtils.toggleLike(this, mMusicItem, liked);
        mLockLikeBtn.setSelected(liked);
    }

    /** The play queue; a song chosen there plays. */
    public void onPlaylistBtnClicked() {
        PlaylistDlg dialog = new PlaylistDlg(this, R.style.MusicUiPlaylistDialog, true);
        // A song picked in the queue dialog plays at once.
        dialog.setOnItemSelectedListener(item -> MediaPlayer.getInstance().playNow(item));
        dialog.show();
    }
}
