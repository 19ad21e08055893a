/*
 * Shows the lyric of the track LyricsManager reports over the lock screen and drives playback
 * through that manager. It registers as a metadata listener in onCreate and unregisters in
 * onDestroy; each change, and each resume, goes through showMetadata, which stores the metadata
 * and the Lyric that FullLyricView returns for it. Those two fields gate the like toggle, the
 * timing adjuster and its confirm step, which shifts the translation and adds the change to the
 * stored offset.
 */
package com.galvalia.music.base.lyrics.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.galvalia.music.base.lyrics.LyricStore;
import com.galvalia.music.base.lyrics.LyricsManager;
import com.galvalia.music.base.lyrics.request.LyricTranslateHelper;
import com.galvalia.music.base.lyrics.view.AdjustLyricView;
import com.galvalia.music.base.lyrics.view.FullLyricView;
import com.mp4mp3.R;
import com.torlabex.download.engine.lyric.Lyric;
import com.torlabex.download.engine.ui.view.SlidingFinishLayout;

import java.util.Date;

import base.BaseActivity;
import image.ImageLoader;
import w2.LyricMetadata;

/**
 * Lyrics over the lock screen for the track another app plays: time and date, the scrolling
 * lyric, the track, like and the play controls. Swiping right (mSlidingFinishLayout) closes it.
 */
public class LyricLockActivity extends BaseActivity implements LyricsManager.MetadataListener {
    FullLyricView mFullLyricView;
    TextView mLockTimeTV;
    TextView mLockDateTV;
    TextView mTipTV;
    TextView mLockMusicName;
    TextView mLockArtistName;
    ImageView mLikeBtn;
    View mPlayBtn;
    AdjustLyricView mAdjustLyricView;
    SlidingFinishLayout mSlidingFinishLayout;
    View mControlBar;
    ImageView mSnapshotIV;
    View mMaskView;
    View mBottomVG;
    ImageView mBgIV;
    View mColorView;

    private LyricMetadata mMetadata;
    private Lyric mLyric;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setShowWhenLocked exists from API 27; older releases get the same effect from the window
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        setContentView(R.layout.lyric_lock_activity);
        // The adjuster starts hidden and is shown only by onAdjustItemClicked once a lyric is
        // loaded.
        mAdjustLyricView.setVisibility(View.GONE);
        mAdjustLyricView.setOnAdjustListener(new AdjustLyricView.OnAdjustListener() {
            @Override
            public void onAdjust(long delta) {
                if (mLyric != null) {
                    // Each step shifts the live lyric at once, so the display follows the adjuster
                    // before anything is saved.
                    mLyric.offset(delta);
                }
            }

            @Override
            public void onConfirm(long offset) {
                // A zero sum means nothing changed, so nothing is written. Example: two advance
                // steps give offset 1000, so a stored offset of -500 becomes 500.
                if (mLyric != null && mMetadata != null && offset != 0) {
                    LyricTranslateHelper.offsetTranslationTime(mLyric, offset);
                    LyricStore.saveOffset(mMetadata, LyricStore.getOffset(mMetadata) + offset);
                }
            }
        });
        LyricsManager.getInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Date now = new Date();
        mLockTimeTV.setText(DateFormat.getTimeFormat(this).format(now));
        mLockDateTV.setText(DateFormat.getLongDateFormat(this).format(now));
        // Time and date are only set here, so they show the moment of the last resume; the
        // metadata is re-read at the same time.
        showMetadata(LyricsManager.getInstance().getCurrentMetadata());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LyricsManager.getInstance().unregister(this);
    }

    @Override
    public void onMetadataChanged(LyricMetadata metadata, boolean beganPlaying) {
        showMetadata(metadata);
    }

    private void showMetadata(LyricMetadata metadata) {
        mMetadata = metadata;
        // With no track the labels and lyric are cleared, while the play and like buttons and the
        // cover keep their last state.
        if (metadata == null) {
            mLockMusicName.setText("");
            mLockArtistName.setText("");
            mLyric = mFullLyricView.setMetadata(null);
            return;
        }
        mLockMusicName.setText(metadata.title);
        mLockArtistName.setText(metadata.artist);
        mPlayBtn.setSelected(metadata.isPlaying);
        mLikeBtn.setSelected(isLiked(metadata));
        mLyric = mFullLyricView.setMetadata(metadata);
        // With no cover path the previous snapshot image stays.
        if (!TextUtils.isEmpty(metadata.getCoverPath())) {
            ImageLoader.with(this).load(metadata.getCoverPath()).into(mSnapshotIV);
        }
    }

    private static boolean isLiked(LyricMetadata metadata) {
        // The like state lives in shared preferences under "lyric_like_" plus the metadata key,
        // and is false for tracks never toggled.
        return SharePreferenceManager.getBoolean("lyric_like_" + metadata.getKey(), false);
    }

    void onLockLikeBtnClicked() {
        if (mMetadata == null) {
            return;
        }
        // Flips the stored value, not the button state, then writes it back and mirrors it on the
        // button.
        boolean liked = !isLiked(mMetadata);
        SharePreferenceManager.putBoolean("lyric_like_" + mMetadata.getKey(), liked);
        mLikeBtn.setSelected(liked);
    }

    void onLockPlayBtnClicked() {
        LyricsManager.getInstance().playOrPause();
    }

    void onLockNextBtnClicked() {
        LyricsManager.getInstance().skipToNext();
    }

    void onLockPreviousBtnClicked() {
        LyricsManager.getInstance().skipToPrevious();
    }

    void onAdjustItemClicked() {
        // Without a lyric there is nothing to shift, so the adjuster stays hidden.
        if (mLyric == null) {
            return;
        }
        // Reset first so the confirm sum counts only the steps made from this point.
        mAdjustLyricView.reset();
        mAdjustLyricView.setVisibility(View.VISIBLE);
    }
}
