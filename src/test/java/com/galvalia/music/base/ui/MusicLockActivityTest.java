/*
 * Tests the lock screen against the shared MediaPlayer. Two local songs are queued and played
 * through Library.play. The screen then shows the current song's name, play state and like state,
 * and its buttons like, skip and pause. The tip screen's button opens the app's details settings.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.widget.TextView;

import com.galvalia.music.base.util.LikeUtils;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicLockActivityTest {
    @After
    public void tearDown() {
        // MediaPlayer.getInstance() is shared across tests, so it is released after each test.
        MediaPlayer.getInstance().release();
    }

    @Test
    public void lockScreenShowsTheSongAndDrivesThePlayer() throws Exception {
        MusicItemInfo first = Library.localSong("first", 60000);
        MusicItemInfo second = Library.localSong("second", 60000);
        // Library.play queues both songs and waits until the first is playing.
        Library.play(first, second);

        MusicLockActivity activity = Robolectric.buildActivity(MusicLockActivity.class).setup().get();
        assertEquals("first", ((TextView) activity.findViewById(R.id.tv_music_name)).getText().toString());
        // The play button is selected while the player is playing.
        assertTrue(activity.findViewById(R.id.fl_play_btn).isSelected());

        // Liking stores the like for the current song, first, and selects the heart.
        Library.click(activity.findViewById(R.id.iv_lock_like));
        assertTrue(LikeUtils.isLiked(activity, first));
        assertTrue(activity.findViewById(R.id.iv_lock_like).isSelected());

        Library.click(activity.findViewById(R.id.iv_next));
        TextView name = activity.findViewById(R.id.tv_music_name);
        // Switching songs runs in the background, so the test waits for both the new name and
        // playback.
        Library.settleUntil(() -> "second".contentEquals(name.getText()) && MediaPlayer.getInstance().isPlaying());
        assertEquals("second", ((TextView) activity.findViewById(R.id.tv_music_name)).getText().toString());
        // The heart clears because the second song was not liked.
        assertFalse(activity.findViewById(R.id.iv_lock_like).isSelected());

        // The same button pauses the player while it is playing.
        Library.click(activity.findViewById(R.id.fl_play_btn));
        assertFalse(MediaPlayer.getInstance().isPlaying());
    }

    @Test
    public void lockTipOpensTheAppSettings() {
        MusicLockTipActivity tip = Robolectric.buildActivity(MusicLockTipActivity.class).setup().get();
        Library.click(tip.findViewById(R.id.btn_ok));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(tip.getApplication()).getNextStartedActivity().getAction());
        assertTrue(tip.isFinishing());
    }
}
