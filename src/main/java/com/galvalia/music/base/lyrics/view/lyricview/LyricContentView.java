/*
 * Inflates lyric_content_view, binds its children and keeps two flags: lock-screen mode and
 * loading. Every state change (the mode, loading, a new lyric, attaching) ends in refresh. refresh
 * combines those flags with the LrcView's own lyric and the current premium status to choose what
 * is visible. The lyric is held only by the LrcView, and refresh reads it back from there.
 */
package com.galvalia.music.base.lyrics.view.lyricview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalmelia.biz.combine.member.VipManager;
import com.galvalia.music.base.lyrics.view.LrcView;
import com.mp4mp3.R;
import com.torlabex.download.engine.lyric.Lyric;

import butterknife.ButterKnife;

/**
 * A lyric with its loading and not-found states. Lyrics on the lock screen are a premium feature:
 * there, a user who is not premium sees the subscribe block instead of the lyric; elsewhere the
 * lyric shows with a subscribe banner under it.
 */
public class LyricContentView extends FrameLayout {
    /**
     * This field and the views below are bound by ButterKnife in the constructor and must exist
     * before the first refresh.
     */
    LrcView mLrcView;
    View mNotFoundTV;
    View mProgressBar;
    View mSubscribeVG;
    View mSubscribeLockScreenVG;
    TextView mSubscribeLockScreenTV;

    private boolean mLockScreen;
    private boolean mLoading;

    public LyricContentView(Context context) {
        this(context, null);
    }

    public LyricContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lyric_content_view, this);
        ButterKnife.bind(this);
        // Runs after bind because refresh touches every bound view.
        refresh();
    }

    public LrcView getLrcView() {
        return mLrcView;
    }

    public void setLockScreenMode(boolean lockScreen) {
        mLockScreen = lockScreen;
        refresh();
    }

    public void showLoading() {
        mLoading = true;
        refresh();
    }

    /**
     * null shows the not-found state.
     */
    public void setLyric(Lyric lyric) {
        // Clears loading before refresh, so a null lyric lands on the not-found state rather than
        // the spinner.
        mLoading = false;
        mLrcView.setLyric(lyric);
        refresh();
    }

    public void updateTime(long position) {
        mLrcView.updateTime(position);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Premium status is read again on attach, so a subscription made while detached takes
        // effect here.
        refresh();
    }

    void onJumpPremiumActivity() {
        VipManager.openVipPage(getContext());
    }

    /**
     * Outcomes in order: gated shows only the lock-screen block, otherwise loading shows only the
     * spinner, otherwise the lyric or the not-found text. Exactly one of these four is visible.
     * The banner is separate: a non-premium user outside the lock screen, not loading, with a
     * lyric sees the lyric and the banner.
     */
    private void refresh() {
        boolean vip = VipManager.isVip();
        boolean gated = mLockScreen && !vip;
        Lyric lyric = mLrcView.getLyric();
        boolean hasLyric = lyric != null && !lyric.isEmpty();
        mProgressBar.setVisibility(mLoading && !gated ? VISIBLE : GONE);
        mSubscribeLockScreenVG.setVisibility(gated ? VISIBLE : GONE);
        mSubscribeVG.setVisibility(!vip && !mLockScreen ? VISIBLE : GONE);
        mLrcView.setVisibility(!mLoading && !gated && hasLyric ? VISIBLE : GONE);
        mNotFoundTV.setVisibility(!mLoading && !gated && !hasLyric ? VISIBLE : GONE);
    }
}
