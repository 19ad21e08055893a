/*
 * Runs the lyric feature end to end under Robolectric with another app's media session published
 * through the MediaSessionManager shadow. LyricsManager starts MediaMetadataService, which picks
 * up the player's metadata and posts a foreground notification. The test then checks where toggle,
 * screen-off, own-playback and stop broadcasts lead. It is one test whose steps share state in
 * order: the playback state, the keyguard lock and the current metadata left by earlier steps
 * decide what later broadcasts start. tearDown releases the LyricsManager singleton so nothing
 * carries into the next test.
 */
package com.galvalia.music.base.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.provider.Settings;

import com.galvalia.music.base.lyrics.ui.LyricFloatPermissionGuideActivity;
import com.galvalia.music.base.lyrics.ui.LyricLockActivity;
import com.galvalia.music.base.lyrics.ui.SearchLyricInputAliasActivity;
import com.galvalia.music.base.receiver.PlayStatusReceiver;
import com.torlabex.whatsapp.sticker.notification.ProtectedNotificationListenerService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaController;

import media.TrackMetadata;
import w2.LyricMetadata;

@RunWith(RobolectricTestRunner.class)
public class LyricServiceTest {
    /**
     * Robolectric's application; its shadow queues every started service and activity, and the
     * assertions pop them one at a time in start order.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The manager is reached through getInstance, so its current metadata would otherwise
        // still be there when the next test in the same run asks for it.
        LyricsManager.getInstance().release();
    }

    /**
     * Position 30000 ms and speed 1 stay fixed; only the state constant changes between calls.
     */
    private static PlaybackState state(int state) {
        return new PlaybackState.Builder().setState(state, 30000, 1f).build();
    }

    @Test
    public void followsAnotherAppsSessionAndKeepsTheLyricNotification() {
        // The app's listener component is written into the enabled listeners setting before
        // startServiceIfAllowed runs, so the start it makes can be checked right after it.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, ProtectedNotificationListenerService.class).flattenToString());
        // The other side: a player app's media session, as the system hands it to the listener.
        MediaSession session = new MediaSession(app, "player");
        // A controller on the session's token is the player as seen from outside; its shadow lets
        // the test set the package, metadata and state directly.
        MediaController player = new MediaController(app, session.getSessionToken());
        ShadowMediaController playerSide = shadowOf(player);
        playerSide.setPackageName("com.other.player");
        playerSide.setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band").build());
        playerSide.setPlaybackState(state(PlaybackState.STATE_PLAYING));
        // Added to the shadow session manager, the controller becomes visible to code that asks
        // the system service for sessions.
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(player);

        LyricsManager.startServiceIfAllowed(app);
        // startServiceIfAllowed only records a start intent; the service is built from that same
        // intent by hand, because Robolectric does not run started services itself.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MediaMetadataService.class.getName(), start.getComponent().getClassName());
        ServiceController<MediaMetadataService> controller = Robolectric.buildService(MediaMetadataService.class, start).create();
        // Idling the main looper runs what the service posted during create, after which the
        // manager reports the player's title and package.
        shadowOf(Looper.getMainLooper()).idle();
        LyricMetadata current = LyricsManager.getInstance().getCurrentMetadata();
        assertEquals("Song", current.title);
        assertEquals("com.other.player", current.packageName);

        // The foreground notification only exists after onStartCommand; its title joins title and
        // artist as "Song - Band".
        controller.startCommand(0, 1);
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals("Song - Band", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Search lyric", notification.extras.getString(Notification.EXTRA_TEXT));

        // A tap on the notification while the track plays opens the lyric search for it.
        app.sendBroadcast(new Intent("com.okseret.action.toggle.lyric").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // While the track plays, the toggle opens the search screen with the current metadata as
        // the serializable "metadata" extra.
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchLyricInputAliasActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Band", ((LyricMetadata) search.getSerializableExtra("metadata")).artist);

        // Paused: the tap shows the desktop lyric, which first asks for the overlay permission.
        playerSide.setPlaybackState(state(PlaybackState.STATE_PAUSED));
        // Setting the state only changes what the controller returns;
        // executeOnPlaybackStateChanged also fires the registered callbacks, which is how the
        // service learns of the pause.
        playerSide.executeOnPlaybackStateChanged(state(PlaybackState.STATE_PAUSED));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent("com.okseret.action.toggle.lyric").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // The test never grants the overlay permission, so the paused toggle lands on the
        // permission guide rather than on a floating lyric.
        assertEquals(LyricFloatPermissionGuideActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Screen off over the keyguard opens the lock-screen lyric, not for this app's own track.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        // The keyguard is set as locked before this broadcast, and the player's paused track is
        // still current.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LyricLockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        TrackMetadata own = new TrackMetadata("Us", "Own song");
        // The app's own player reports through PlayStatusReceiver with an explicit component, and
        // the current metadata then switches to this track.
        Intent status = new Intent(app, PlayStatusReceiver.class).putExtra("metadata", own).putExtra("isPlaying", true);
        app.sendBroadcast(status);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Own song", LyricsManager.getInstance().getCurrentMetadata().title);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // With the app's own track current, screen-off starts nothing; the null check holds only
        // because each earlier started activity was already popped.
        assertNull(shadowOf(app).getNextStartedActivity());

        // This broadcast makes the service stop itself rather than be stopped from outside.
        app.sendBroadcast(new Intent("com.inner.action.stop.meta.service"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        session.release();
    }
}
