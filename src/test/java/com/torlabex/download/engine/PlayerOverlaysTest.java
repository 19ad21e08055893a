/*
 * Drives the player's overlay views on a plain Activity while a local video plays through the
 * MediaPlayer singleton. The checks cover subtitle toggling and deletion, delay steps reported to
 * SubtitleAdjustRegistry's listener and posted on EventBus, the audio track list, and a decoder
 * switch through a confirm dialog. They also cover the PiP window after release, touch gestures,
 * and PiP control actions. playVideo reuses PlayerEngineTest.localSong, marks the item as video
 * and links one subtitle row to it. The test registers itself on EventBus only around the delay
 * steps. tearDown releases the player after every test.
 */
package com.torlabex.download.engine;

import static com.galvalia.app.youtube.YTTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.SourceSubtitle;
import com.torlabex.download.engine.db.SubtitleDBHelper;
import com.torlabex.download.engine.event.SaveSubtitleEvent;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.player.PIPHelper;
import com.torlabex.download.engine.player.cover.AdjustVideoTimeView;
import com.torlabex.download.engine.player.cover.AudioSelectView;
import com.torlabex.download.engine.player.cover.DecoderSelectView;
import com.torlabex.download.engine.player.cover.SubtitleFootView;
import com.torlabex.download.engine.player.window.PipWindowManager;
import com.torlabex.download.engine.subtitle.SubtitleIndex;
import com.torlabex.download.engine.ui.view.DoubleTapView;
import com.torlabex.download.engine.util.SubtitleAdjustRegistry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import config.RemoteConfig;
import playback.PlayerManager;

@RunWith(RobolectricTestRunner.class)
public class PlayerOverlaysTest {
    /**
     * Filled by onSave while this test object is registered on EventBus.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onSave(SaveSubtitleEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        // Releasing after each test keeps a playing video and its container from leaking into the
        // next test.
        MediaPlayer.getInstance().release();
    }

    /** A local video that plays, with one subtitle file linked to it. */
    private MusicItemInfo playVideo(Activity host) throws Exception {
        // 60000 ms long, so a 10 s seek forward stays inside the clip.
        MusicItemInfo video = PlayerEngineTest.localSong("clip", 60000);
        video.mediaType = MusicItemInfo.MEDIA_TYPE_VIDEO;
        video.size = 1234;
        SourceSubtitle subtitle = new SourceSubtitle();
        subtitle.filePath = host.getFilesDir() + "/clip.srt";
        // Links the subtitle to the video for the PLAYER target, which is the row the subtitle
        // panel shows.
        SubtitleDBHelper.insertMediaSubtitle(host, video, subtitle, SubtitleDBHelper.SubtitleTarget.PLAYER);
        MediaPlayer.getInstance().playAt(video, 0);
        // This waitFor is the YTTestServer one, imported statically, not the one from
        // PlayerEngineTest.
        waitFor(() -> MediaPlayer.getInstance().isPlaying());
        return video;
    }

    @Test
    public void subtitlePanelDelayAndDecoderChoice() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        playVideo(host);

        SubtitleFootView panel = new SubtitleFootView(host);
        host.setContentView(panel);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.vg_external_subtitle1).getVisibility());
        assertFalse(panel.findViewById(R.id.text_subtitle_1).isSelected());
        // The visibility toggle selects the label and also stores visible=true on the subtitle row
        // in the database.
        panel.findViewById(R.id.image_change_visible_1).performClick();
        assertTrue(panel.findViewById(R.id.text_subtitle_1).isSelected());
        assertTrue(SubtitleDBHelper.queryItemSubtitles(host, MediaPlayer.getInstance().getCurrentMusic(),
                SubtitleDBHelper.SubtitleTarget.PLAYER).get(0).visible);
        // Deleting hides the whole row for the first external subtitle.
        panel.findViewById(R.id.image_delete_1).performClick();
        assertEquals(View.GONE, panel.findViewById(R.id.vg_external_subtitle1).getVisibility());

        List<Long> steps = new ArrayList<>();
        // Records each value the delay view reports, followed by the final adjusted time.
        SubtitleAdjustRegistry.setVideoAdjustListener(new AdjustVideoTimeView.VideoAdjustListener() {
            @Override
            public void onAdjustChanged(SubtitleIndex index, long delay) {
                steps.add(delay);
            }

            @Override
            public void onDismissed(SubtitleIndex index, long adjustedTime) {
                steps.add(adjustedTime);
            }
        });
        AdjustVideoTimeView delay = new AdjustVideoTimeView(host);
        host.setContentView(delay);
        // Registered only now, so the events list sees just the event posted by the confirm.
        EventBus.getDefault().register(this);
        try {
            // Each click reports a step of 500 or -500, not a running total. Two advances and one
            // delay give 500 + 500 - 500 = 500 ms, shown as "0.5 s".
            delay.findViewById(R.id.advance_iv).performClick();
            delay.findViewById(R.id.advance_iv).performClick();
            delay.findViewById(R.id.delay_iv).performClick();
            assertEquals("0.5 s", ((TextView) delay.findViewById(R.id.adjust_time_tv)).getText().toString());
            // Confirm posts a SaveSubtitleEvent carrying 500 and passes the same 500 to
            // onDismissed, which is the fourth entry in steps.
            delay.findViewById(R.id.confirm_iv).performClick();
            waitFor(() -> events.size() == 1);
            assertEquals(500, ((SaveSubtitleEvent) events.get(0)).adjustedTime);
            assertEquals(List.of(500L, 500L, -500L, 500L), steps);
        } finally {
            EventBus.getDefault().unregister(this);
        }

        AudioSelectView tracks = new AudioSelectView(host);
        host.setContentView(tracks);
        // The track list is empty for this local clip.
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) tracks.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // The config entry is set before the decoder view is built, and cleared at the end so
        // later tests do not see it.
        RemoteConfig.put(null, "player", "player_201", "true");
        DecoderSelectView decoders = new DecoderSelectView(host);
        host.setContentView(decoders);
        androidx.recyclerview.widget.RecyclerView list = decoders.findViewById(R.id.decoder_recycler_view);
        // A manual measure and layout make the RecyclerView create its view holders. Without them,
        // findViewHolderForAdapterPosition would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Picking the row at position 1 opens a confirm dialog. Its positive button should switch
        // playback to the player for which isVlcPlayer() reports true, and keep playing.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> MediaPlayer.getInstance().isVlcPlayer() && MediaPlayer.getInstance().isPlaying());
        RemoteConfig.put(null, "player", "player_201", null);
    }

    private static MotionEvent touch(long down, long at, int action, float x) {
        // Arguments are downTime, eventTime, action, x, y fixed at 200, and meta state 0.
        return MotionEvent.obtain(down, at, action, x, 200, 0);
    }

    @Test
    public void releasingThePlayerLeavesNoPipWindow() throws Exception {
        // Overlay drawing is allowed, so that a leftover PiP window would not be explained by a
        // missing permission.
        ShadowSettings.setCanDrawOverlays(true);
        playVideo(Robolectric.buildActivity(Activity.class).setup().get());
        MediaPlayer.getInstance().release();
        assertFalse(PipWindowManager.getInstance().isShowing());
    }

    @Test
    public void playerGesturesSeekAndSpeedUpAndPipActionsControlThePlayer() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        playVideo(host);
        FrameLayout frame = new FrameLayout(host);
        host.setContentView(frame);
        MediaPlayer.getInstance().getPlayerContainer().showInGroup(frame, true);
        View player = MediaPlayer.getInstance().getPlayerContainer().getRootView();
        // Idling lets layout run, so the player view has a width for the touch positions below.
        shadowOf(Looper.getMainLooper()).idle();
        // 90% of the width falls on the right side of the player, and 50% is the middle.
        float right = player.getWidth() * 0.9f;
        float middle = player.getWidth() * 0.5f;
        DoubleTapView tapView = player.findViewById(R.id.double_tap_view);

        // a double tap on the right seeks forward ten seconds
        long t = SystemClock.uptimeMillis();
        // Two taps of 50 ms each, 150 ms apart, on the right side count as a double tap that seeks
        // forward.
        player.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, right));
        player.dispatchTouchEvent(touch(t, t + 50, MotionEvent.ACTION_UP, right));
        player.dispatchTouchEvent(touch(t + 150, t + 150, MotionEvent.ACTION_DOWN, right));
        player.dispatchTouchEvent(touch(t + 150, t + 200, MotionEvent.ACTION_UP, right));
        assertEquals("+10s", tapView.getTipText());
        shadowOf(Looper.getMainLooper()).idle();
        // The position was near 0 before the double tap, so at least 10000 ms shows the seek
        // applied.
        assertTrue(MediaPlayer.getInstance().getCurrentPosition() >= 10000);

        // a long press plays at double speed until the finger lifts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Uses a fresh time after the 1 s idle, so the long press is not joined to the earlier
        // taps.
        t = SystemClock.uptimeMillis();
        player.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, middle));
        // Holding for 700 ms passes Android's default long-press timeout of 500 ms, which turns on
        // double speed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(2.0f, MediaPlayer.getInstance().getSpeed(), 0.01);
        // Lifting the finger brings the speed back to 1.0.
        player.dispatchTouchEvent(touch(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, middle));
        assertEquals(1.0f, MediaPlayer.getInstance().getSpeed(), 0.01);

        // picture-in-picture: play/pause and next, no mini window in review mode
        assertEquals(2, PIPHelper.buildActions(host).size());
        Intent pause = new Intent(host, PIPHelper.PIPReceiver.class).putExtra("control_type", 1);
        // The receiver is called directly with control_type 1, which pauses the player.
        new PIPHelper.PIPReceiver().onReceive(host, pause);
        assertFalse(MediaPlayer.getInstance().isPlaying());
        // PlayerManager still holds the MediaPlayer's own container, so the pause did not move
        // playback into another window.
        assertTrue(PlayerManager.getInstance().getContainer() == MediaPlayer.getInstance().getPlayerContainer());
    }
}
