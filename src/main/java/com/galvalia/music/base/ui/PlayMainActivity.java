/*
 * Shows the player in full screen: a one-page ViewPager2 whose only page is a MusicPlayFragment
 * built from a copy of the launch extras, plus a song/video switch tied to the shared MediaPlayer
 * singleton. Each switch tap first changes the player's mode and then calls updateSwitchStatus,
 * which reads the mode back to set the selected label. It also decides whether the switch is
 * shown. setMusicContentShown and updateSwitchStatus both hide the switch when the current item is
 * null or a local file. Back closes a visible play menu before it leaves the screen.
 */
package com.galvalia.music.base.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galvalia.music.base.ui.view.InterceptViewPager2Container;
import com.galvalia.music.base.ui.view.PlayMenuView;
import com.galvalia.music.base.ui.view.ShareMenuView;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;

import base.BaseActivity;
import me.relex.circleindicator.CircleIndicator2ViewPager2;

/**
 * The full-screen player: the player page of the current song, a song/video switch, and the play
 * menu. Opened by the player through the fullscreen play action.
 */
public class PlayMainActivity extends BaseActivity {
    ViewPager2 mViewPager;
    ImageView mBgIV;
    View mColorView;
    ViewGroup mBgView;
    ViewGroup mContentVG;
    ViewGroup mPIPVideoContainer;
    PlayMenuView mPlayMenuView;
    ShareMenuView mShareMenuView;
    InterceptViewPager2Container mInterceptViewPager2Container;
    CircleIndicator2ViewPager2 mIndicator;
    View mSongTV;
    View mVideoTV;
    View mSwitchVG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_main);

        // The extras are copied so the fragment's arguments are separate from the intent's Bundle.
        // With no extras an empty Bundle is used, so setArguments never gets null. The lambda
        // captures this one Bundle for every fragment it creates.
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                MusicPlayFragment fragment = new MusicPlayFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getItemCount() {
                // The pager holds exactly one page, so createFragment is only asked for position
                // 0.
                return 1;
            }
        });
        // The indicator is attached after the adapter is set, so it sees the one-item count.
        mIndicator.setViewPager(mViewPager);
        // Sets the labels and the switch's visibility from the player's current mode before the
        // first user tap.
        updateSwitchStatus();
    }

    /** The style of the play queue sheet that the controls open. */
    public int getPlaylistDialogStyle() {
        return R.style.MusicUiPlaylistDialog;
    }

    public void onMainColorChanged(int color, Bitmap bitmap) {
        mColorView.setBackgroundColor(color);
        mBgIV.setImageBitmap(bitmap);
    }

    /** The song/video switch shows only over the song's page, not over its lyric. */
    public void setMusicContentShown(boolean shown) {
        // Both conditions must hold. For example, shown=true over a local file still gives GONE.
        mSwitchVG.setVisibility(shown && hasVideo() ? View.VISIBLE : View.GONE);
    }

    void onSwitchSongClicked() {
        MediaPlayer.getInstance().switchToMusicMode();
        updateSwitchStatus();
    }

    void onSwitchVideoClicked() {
        MediaPlayer.getInstance().switchToVideoMode();
        updateSwitchStatus();
    }

    /**
     * Toggles the mode: in video mode a tap goes to song mode, otherwise to video mode.
     */
    void onSwitchItemClicked(View view) {
        if (MediaPlayer.getInstance().isVideoMode()) {
            onSwitchSongClicked();
        } else {
            onSwitchVideoClicked();
        }
    }

    void showPlayMenu() {
        mPlayMenuView.show(MediaPlayer.getInstance().getCurrentMusic());
    }

    @Override
    public void onBackPressed() {
        // A back press while the play menu is visible only hides the menu and keeps the activity
        // open.
        if (mPlayMenuView.getVisibility() == View.VISIBLE) {
            mPlayMenuView.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    public void share(MusicItemInfo item) {
        mShareMenuView.share(item);
    }

    /** Local audio files have no video to switch to. */
    private boolean hasVideo() {
        MusicItemInfo item = MediaPlayer.getInstance().getCurrentMusic();
        // A null current item counts as having no video, so the switch is hidden.
        return item != null && !item.isLocalFile();
    }

    private void updateSwitchStatus() {
        boolean video = MediaPlayer.getInstance().isVideoMode();
        mSongTV.setSelected(!video);
        mVideoTV.setSelected(video);
        mSwitchVG.setVisibility(hasVideo() ? View.VISIBLE : View.GONE);
    }
}
