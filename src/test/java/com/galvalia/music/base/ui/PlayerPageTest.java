/*
 * Robolectric tests of the full player page and the screens it leads to. They cover the transport
 * controls, play mode, queue sheet and sleep timer; the member-only quality and the account-gated
 * like; the play menu's driving scene; and the download button for a song from another website.
 * Each test queues songs with Library.play and opens the page through openPlayerPage, which builds
 * the activity from the intent the player starts. tearDown releases the player and restores repeat
 * mode 1, a signed-out account and non-member state, because these singletons are shared across
 * tests.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.biz.combine.member.VipManager;
import com.galvalia.app.youtube.YTTestServer;
import com.galvalia.app.youtube.ui.YTVideoPlayActivity;
import com.galvalia.music.base.util.LikeUtils;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.player.queue.PlayQueueManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;


import account.AccountManager;
import config.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class PlayerPageTest {
    @After
    public void tearDown() {
        MediaPlayer.getInstance().release();
        // Restored because controlsDriveThePlayer leaves repeat mode at 2.
        PlayQueueManager.getInstance().setRepeatMode(1);
        AccountManager.getInstance().clearAccount();
        VipManager.setVip(false);
    }

    /** Opens the player page the way the player does: its fullscreen action. */
    private static PlayMainActivity openPlayerPage() {
        // The player starts the page through the application context, so the intent is taken from
        // the application's shadow.
        MediaPlayer.getInstance().openPlayerActivity(Library.context(), false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Resolving the intent through the package manager checks that the manifest maps it to
        // PlayMainActivity, not merely that some intent was sent.
        assertEquals(PlayMainActivity.class.getName(),
                Library.context().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        PlayMainActivity activity = Robolectric.buildActivity(PlayMainActivity.class, intent).setup().get();
        // Returns only once music_name_tv can be found, so callers can read the title straight
        // away.
        Library.settleUntil(() -> activity.findViewById(R.id.music_name_tv) != null);
        return activity;
    }

    /**
     * Reads the text of the view with this id; the cast throws ClassCastException if that view is
     * not a TextView.
     */
    private static String text(PlayMainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void controlsDriveThePlayer() throws Exception {
        Library.play(Library.localSong("first", 60000), Library.localSong("second", 60000));
        PlayMainActivity activity = openPlayerPage();
        assertEquals("first", text(activity, R.id.music_name_tv));
        // A selected play icon means the page is showing the playing state.
        assertTrue(activity.findViewById(R.id.play_iv).isSelected());

        // The first click pauses at once. The second click resumes, and the test waits for
        // playback to resume.
        Library.click(activity.findViewById(R.id.play_iv));
        assertFalse(MediaPlayer.getInstance().isPlaying());
        Library.click(activity.findViewById(R.id.play_iv));
        Library.settleUntil(() -> MediaPlayer.getInstance().isPlaying());

        // Moves to the second queued song, and the title view changes after the player switches
        // track.
        Library.click(activity.findViewById(R.id.next_iv));
        Library.settleUntil(() -> "second".equals(text(activity, R.id.music_name_tv)));
        assertEquals("second", MediaPlayer.getInstance().getCurrentMusic().title);

        // Play mode: in order, then this song again and again.
        Library.click(activity.findViewById(R.id.play_mode_iv));
        // From mode 1, one tap gives mode 2 together with its toast.
        assertEquals(2, PlayQueueManager.getInstance().getRepeatMode());
        assertEquals("Repeating this song", ShadowToast.getTextOfLatestToast());

        // The queue sheet plays the song picked in it.
        Library.click(activity.findViewById(R.id.playlist_iv));
        // The queue sheet is a dialog holding a RecyclerView; tapping row 0 is expected to switch
        // playback back to "first".
        RecyclerView queue = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        Library.tapRow(queue, 0);
        Library.settleUntil(() -> "first".equals(text(activity, R.id.music_name_tv)));

        // The sleep timer pauses playback when its time is up.
        Library.click(activity.findViewById(R.id.sleep_time_iv));
        // Item 1 is picked, and 15 minutes of looper time are then run, which is expected to be
        // enough for the timer to pause playback.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper(15, java.util.concurrent.TimeUnit.MINUTES);
        Library.settleUntil(() -> !MediaPlayer.getInstance().isPlaying());
    }

    @Test
    public void memberQualityAndLikeStayBehindTheirGates() throws Exception {
        Library.play(Library.localSong("first", 60000));
        PlayMainActivity activity = openPlayerPage();

        // 320K is for members: a non-member is sent to the membership page instead.
        Library.click(activity.findViewById(R.id.quality_iv));
        // Item 1 is the 320K choice.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals(activity.getString(R.string.vip_page_unavailable), ShadowToast.getTextOfLatestToast());

        // Liking needs an account: signed out, the sign-in page opens and nothing is liked.
        Library.click(activity.findViewById(R.id.like_iv));
        // While signed out, the like tap starts an intent whose action is the package name
        // followed by ".action.login".
        assertEquals(activity.getPackageName() + ".action.login", shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
        MusicItemInfo current = MediaPlayer.getInstance().getCurrentMusic();
        assertFalse(LikeUtils.isLiked(activity, current));

        // A local account "u1" is signed in, and the same tap then stores the like for the current
        // song.
        AccountManager.AccountInfo account = new AccountManager.AccountInfo();
        account.accountId = "u1";
        account.accountType = "local";
        AccountManager.getInstance().signIn(account);
        Library.click(activity.findViewById(R.id.like_iv));
        assertTrue(LikeUtils.isLiked(activity, current));

        Library.click(activity.findViewById(R.id.equalizer_iv));
        // The equalizer is started from the activity itself, so its intent is read from the
        // activity's shadow. The built EqualizerActivity must host a fragment in equalizer_layout.
        Intent equalizer = shadowOf(activity).getNextStartedActivity();
        assertEquals(EqualizerActivity.class.getName(), equalizer.getComponent().getClassName());
        EqualizerActivity eq = Robolectric.buildActivity(EqualizerActivity.class, equalizer).setup().get();
        assertNotNull(eq.getSupportFragmentManager().findFragmentById(R.id.equalizer_layout));
    }

    @Test
    public void playMenuOpensTheDrivingScene() throws Exception {
        Library.play(Library.localSong("first", 60000), Library.localSong("second", 60000));
        PlayMainActivity activity = openPlayerPage();
        // The menu button shows the play menu, which names the current track.
        Library.click(activity.findViewById(R.id.play_menu_btn));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_menu_view).getVisibility());
        assertEquals("first", text(activity, R.id.track_name_text_view));
        // Choosing the driving scene hides the menu and starts DrivingPlayActivity, which is built
        // next from that intent.
        Library.click(activity.findViewById(R.id.driving_scene_view));
        assertEquals(View.GONE, activity.findViewById(R.id.play_menu_view).getVisibility());

        DrivingPlayActivity driving = Robolectric.buildActivity(DrivingPlayActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        androidx.viewpager.widget.ViewPager pager = driving.findViewById(R.id.view_pager);
        // Two pages for the two queued songs; selecting page 1 is expected to make the player play
        // "second".
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        Library.settleUntil(() -> MediaPlayer.getInstance().isPlaying() && "second".equals(MediaPlayer.getInstance().getCurrentMusic().title));
        assertEquals("second", MediaPlayer.getInstance().getCurrentMusic().title);
    }

    /** When the player moves on by itself, the driving scene turns to that song and shows its like. */
    @Test
    public void drivingSceneFollowsThePlayer() throws Exception {
        MusicItemInfo first = Library.localSong("first", 60000);
        Library.play(first, Library.localSong("second", 60000));
        // "first" is marked as liked before the scene opens, so its like icon starts out selected.
        LikeUtils.setLiked(Library.context(), first, true);
        // Built without an intent, yet it still shows the like state of the song that is playing.
        ActivityController<DrivingPlayActivity> controller = Robolectric.buildActivity(DrivingPlayActivity.class).setup();
        DrivingPlayActivity driving = controller.get();
        assertTrue(driving.findViewById(R.id.like_iv).isSelected());

        // Here the track change comes from the player and not from the pager. The pager is
        // expected to follow to page 1, and the like icon clears because "second" is not liked.
        MediaPlayer.getInstance().playNext();
        Library.settleUntil(() -> "second".equals(MediaPlayer.getInstance().getCurrentMusic().title)
                && MediaPlayer.getInstance().isPlaying());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) driving.findViewById(R.id.view_pager)).getCurrentItem());
        assertFalse(driving.findViewById(R.id.like_iv).isSelected());
        controller.destroy();
    }

    /** A tap on the artist line before any track is known does nothing. */
    @Test
    public void artistTapWithoutATrackDoesNothing() {
        // Built with no intent and with nothing queued, so there is no current track.
        ActivityController<PlayMainActivity> controller = Robolectric.buildActivity(PlayMainActivity.class).setup();
        PlayMainActivity activity = controller.get();
        Library.settleUntil(() -> activity.findViewById(R.id.singer_tv) != null);
        Library.click(activity.findViewById(R.id.singer_tv));
        // The artist tap starts no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        controller.destroy();
    }

    /** Outside fake mode the download button saves another site's media file into the downloads. */
    @Test
    public void downloadButtonSavesAnotherSitesMediaFile() throws Exception {
        Context context = Library.context();
        // Both config flags are set to "false" only for this test; the finally block clears them
        // back to null.
        RemoteConfig.put(context, "app_config", "fake_status", "false");
        RemoteConfig.put(context, "app_config", "review", "false");
        // The audio-media read permission is granted before the download runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // A local server answers under /tracks/ with a 4096-byte audio/mpeg body; it is closed in
        // the finally block.
        YTTestServer server = new YTTestServer().bytes("/tracks/", "audio/mpeg", new byte[4096]);
        try {
            String url = server.base() + "/tracks/ocean.mp3";
            // Registers the URL with ShadowMediaPlayer as a 60000 ms media item so that the shadow
            // player can open it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
            MusicItemInfo song = new MusicItemInfo();
            // The song has only its website URL, used as both its title and its source, and no
            // local file.
            song.title = url;
            song.sourceWebsiteUrl = url;
            Library.play(song);
            PlayMainActivity activity = openPlayerPage();
            // The download group is visible for this kind of song.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.download_vg).getVisibility());

            Library.click(activity.findViewById(R.id.download_iv));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(YTVideoPlayActivity.class.getName(), context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            // The download tap goes through YTVideoPlayActivity, which is finishing right after
            // create.
            assertTrue(Robolectric.buildActivity(YTVideoPlayActivity.class, intent).create().get().isFinishing());
            // The download finishes in the background, so waitFor keeps checking the database
            // until a row with this source URL appears.
            YTTestServer.waitFor(() -> !DownloadMusicQuery.queryMusicItems(context, "source_website_url=?", new String[]{url}).isEmpty());
            List<MusicItemInfo> rows = DownloadMusicQuery.queryMusicItems(context, "source_website_url=?", new String[]{url});
            // The saved file is named after the URL's last path segment and holds all 4096 bytes.
            assertEquals("ocean.mp3", new File(rows.get(0).localFilePath).getName());
            assertEquals(4096, new File(rows.get(0).localFilePath).length());
        } finally {
            server.close();
            RemoteConfig.put(context, "app_config", "fake_status", null);
            RemoteConfig.put(context, "app_config", "review", null);
        }
    }
}
