/*
 * Shows the current play queue as a pager of song-title pages and keeps the pager and the player
 * in step both ways. A swipe to another page plays that song, and a song that starts playing
 * elsewhere moves the pager to it. The activity registers as a playback listener on create and
 * unregisters on destroy. updateStatus refreshes the play, like and play-mode buttons from the
 * player's state after each change. The play mode is read from media.PlayQueueManager, a different
 * class from the queue singleton that supplies the list.
 */
package com.galvalia.music.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvalia.music.base.util.LikeUtils;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.player.queue.PlayQueueManager;

import java.util.List;

import base.BaseActivity;
import playback.PlaybackListener;

/**
 * The driving scene: one large page per song of the queue (a swipe plays that song) and big
 * play, replay, like and play-mode buttons.
 */
public class DrivingPlayActivity extends BaseActivity implements PlaybackListener {
    ViewPager mViewPager;
    ImageView mPlayIV;
    ImageView mRePlayIV;
    View mLikeIV;
    ImageView mPlayModeIV;

    /**
     * The queue list is read once on create, and page positions are indexes into it.
     */
    private List<MusicItemInfo> mQueue;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_play);
        mQueue = PlayQueueManager.getInstance().getPlayList();
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mQueue.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is one inflated TextView holding the track name; isViewFromObject
                // works because that same view is the key returned here.
                TextView page = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.item_driving_song, container, false);
                page.setText(mQueue.get(position).getTrack());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The initial jump to the playing song happens before the page listener is attached, so it
        // does not start playback; a song not in the queue leaves the pager on page 0.
        int current = mQueue.indexOf(MediaPlayer.getInstance().getCurrentMusic());
        if (current >= 0) {
            mViewPager.setCurrentItem(current, false);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MusicItemInfo item = mQueue.get(position);
                // Only a different song is started, which also ends the loop when onPlay moves the
                // pager and this callback fires for the song already playing.
                if (!item.equals(MediaPlayer.getInstance().getCurrentMusic())) {
                    PlayQueueManager.getInstance().setCurrentMusic(item);
                    MediaPlayer.getInstance().playAt(item, 0);
                }
                updateStatus();
            }
        });
        MediaPlayer.getInstance().addPlaybackListener(this);
        updateStatus();
    }

    @Override
    protected void onDestroy() {
        MediaPlayer.getInstance().removePlaybackListener(this);
        super.onDestroy();
    }

    @Override
    public void onPlay(MusicItemInfo musicItem) {
        int index = mQueue.indexOf(musicItem);
        // The pager moves without animation, and only when it is not already on that song.
        if (index >= 0 && index != mViewPager.getCurrentItem()) {
            mViewPager.setCurrentItem(index, false);
        }
        mLikeIV.setSelected(LikeUtils.isLiked(this, musicItem));
        mPlayIV.setSelected(true);
    }

    @Override
    public void onPause(MusicItemInfo musicItem) {
        mPlayIV.setSelected(false);
    }

    void onPlayItemClicked() {
        MediaPlayer.getInstance().togglePlayPause();
    }

    void onRePlayItemClicked() {
        MusicItemInfo item = MediaPlayer.getInstance().getCurrentMusic();
        if (item != null) {
            MediaPlayer.getInstance().playAt(item, 0);
        }
    }

    void onAgreeItemClicked() {
        MusicItemInfo item = MediaPlayer.getInstance().getCurrentMusic();
        if (item == null) {
            return;
        }
        // The button's new selected state is the value saved as the like.
        mLikeIV.setSelected(!mLikeIV.isSelected());
        LikeUtils.setLiked(this, item, mLikeIV.isSelected());
    }

    void onTogglePlayModeClicked() {
        media.PlayQueueManager.togglePlayMode();
        updateStatus();
    }

    private void updateStatus() {
        MusicItemInfo item = MediaPlayer.getInstance().getCurrentMusic();
        mPlayIV.setSelected(MediaPlayer.getInstance().isPlaying());
        mLikeIV.setSelected(LikeUtils.isLiked(this, item));
        media.PlayQueueManager.PlayMode playMode = media.PlayQueueManager.getPlayMode();
        // SHUFFLE and SINGLE_CYCLE have their own icons; any other mode shows the in-order icon.
        mPlayModeIV.setImageResource(playMode == media.PlayQueueManager.PlayMode.SHUFFLE ? R.drawable.music_ui_play_mode_shuffle
                : playMode == media.PlayQueueManager.PlayMode.SINGLE_CYCLE ? R.drawable.music_ui_play_mode_single_cycle
                : R.drawable.music_ui_play_mode_order);
    }
}
