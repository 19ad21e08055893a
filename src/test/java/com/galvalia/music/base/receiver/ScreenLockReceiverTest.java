/*
 * Checks what a screen-off broadcast starts: the music lock screen when drawing over other apps is
 * allowed, a tip activity when it is not, and nothing when a play-state check is asked for while
 * nothing plays, or when either lock preference is off. A LocalBroadcastManager receiver counts
 * the in-app screen-off signal; it stands at 1 after the lock screen opens and at 2 at the end.
 */
package com.galvalia.music.base.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.galvalia.music.base.ui.MusicLockActivity;
import com.galvalia.music.base.ui.MusicLockTipActivity;
import com.galvalia.music.base.util.PlaybackLockChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The screen goes off; the sender asks for no play-state check. */
    private Intent screenOff() {
        // The extra set to false skips the play-state check; the helper idles the looper and
        // returns the next started activity, or null.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF).putExtra("checkPlayStatus", false));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOffOpensTheMusicLockScreenOrItsTip() {
        AtomicInteger prepared = new AtomicInteger();
        // Counts local broadcasts of the in-app screen-off action.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                prepared.incrementAndGet();
            }
        }, new IntentFilter("com.torlabex.action.music.screen.off"));

        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(MusicLockActivity.class.getName(), screenOff().getComponent().getClassName());
        assertEquals(1, prepared.get());

        // Without the permission to show over other apps, the tip explains what to allow.
        ShadowSettings.setCanDrawOverlays(false);
        assertEquals(MusicLockTipActivity.class.getName(), screenOff().getComponent().getClassName());

        // Nothing plays, and the sender wants it checked.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Without the extra the receiver checks the play state, and nothing plays in this test, so
        // nothing starts.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // With the music lock screen preference off, screen-off starts nothing even without the
        // play check.
        SharePreferenceManager.putBoolean(settings.LockSettings.KEY_MUSIC_LOCK_SCREEN, false);
        assertNull(screenOff());
        SharePreferenceManager.putBoolean(settings.LockSettings.KEY_MUSIC_LOCK_SCREEN, true);
        SharePreferenceManager.putBoolean(PlaybackLockChecker.KEY_PLAYBACK_LOCK, false);
        assertNull(screenOff());
        // Only one of the cases after the lock screen raised the count, from 1 to 2.
        assertEquals(2, prepared.get());
        // Leaves both lock preferences on and the overlay permission off when the test ends.
        SharePreferenceManager.putBoolean(PlaybackLockChecker.KEY_PLAYBACK_LOCK, true);
        ShadowSettings.setCanDrawOverlays(false);
    }
}
