/*
 * Robolectric test of the player page's progress bar and of its time gate for non-members. A
 * 120-second local song is played, and the page is opened from the intent the player itself
 * starts. The seek bar is checked near the start, and the artist tap is checked again after a seek
 * past 30 seconds. The player singleton is released after the test.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;

import com.mp4mp3.R;
import com.torlabex.download.engine.player.MediaPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayerGatesTest {
    @After
    public void tearDown() {
        MediaPlayer.getInstance().release();
    }

    @Test
    public void progressShowsFromTheStartAndNonMembersGetTheOfferAfterHalfAMinute() throws Exception {
        Library.play(Library.localSong("first", 120000));
        MediaPlayer.getInstance().openPlayerActivity(Library.context(), false);
        // openPlayerActivity starts the page through the application, so the activity is built
        // from the intent taken from the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayMainActivity activity = Robolectric.buildActivity(PlayMainActivity.class, intent).setup().get();
        Library.settleUntil(() -> activity.findViewById(R.id.play_seek_bar) != null);
        SeekBar seekBar = activity.findViewById(R.id.play_seek_bar);
        // Two seconds of main-looper time let progress updates run. The bar must then report the
        // 120000 ms duration and a position under 6000 ms, that is, still near the start.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Library.settleUntil(() -> seekBar.getMax() == 120000);
        assertEquals(120000, seekBar.getMax());
        assertTrue("progress " + seekBar.getProgress(), seekBar.getProgress() < 6000);

        // Past 30 s a non-member's tap on the artist line offers membership instead of the lyric.
        MediaPlayer.getInstance().seekTo(31000);
        Library.settle();
        Library.click(activity.findViewById(R.id.singer_tv));
        // The membership button in the offer dialog ends in a toast saying the VIP page is
        // unavailable.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_member).performClick();
        assertEquals(activity.getString(R.string.vip_page_unavailable), ShadowToast.getTextOfLatestToast());
    }
}
