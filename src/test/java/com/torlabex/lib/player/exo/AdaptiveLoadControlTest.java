/*
 * Plain JUnit test, with no Robolectric, for AdaptiveLoadControl. A buffer profile chosen with
 * setBufferProfile does not change the start-playback threshold until the next onPrepared. The
 * test also checks the LOCAL and REMOTE_HEAVY thresholds for continuing to load.
 */
package com.torlabex.lib.player.exo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.analytics.PlayerId;

import org.junit.Test;

public class AdaptiveLoadControlTest {
    private final PlayerId player = new PlayerId("p");

    /**
     * Wraps a buffered amount given in milliseconds into Parameters. The buffered-duration
     * argument is in microseconds, hence ms × 1000.
     */
    private LoadControl.Parameters buffered(long ms) {
        return new LoadControl.Parameters(player, 0, ms * 1000, 1f, true, false);
    }

    @Test
    public void profileTakesEffectOnlyAtNextPrepare() {
        AdaptiveLoadControl control = new AdaptiveLoadControl();
        control.onPrepared(player);
        // LAN: playback starts at 1 s buffered
        assertFalse(control.shouldStartPlayback(buffered(300)));

        control.setBufferProfile(AdaptiveLoadControl.BufferProfile.LOCAL);
        // LOCAL has been chosen but not applied yet, so 300 ms is still too little to start.
        assertFalse(control.shouldStartPlayback(buffered(300)));

        control.onPrepared(player);
        assertTrue(control.shouldStartPlayback(buffered(300)));
        // LOCAL stops loading at 10 s, REMOTE_HEAVY goes on to 40 s
        assertFalse(control.shouldContinueLoading(buffered(12000)));
        control.setBufferProfile(AdaptiveLoadControl.BufferProfile.REMOTE_HEAVY);
        // onStopped also applies the chosen profile. After it, 12 s still keeps loading, which
        // LOCAL refused above.
        control.onStopped(player);
        assertTrue(control.shouldContinueLoading(buffered(9000)));
        assertTrue(control.shouldContinueLoading(buffered(12000)));

        control.setBufferProfile(null);
        control.onReleased(player);
        // After clearing the profile and releasing, 1.5 s buffered is not enough to start.
        assertFalse(control.shouldStartPlayback(buffered(1500)));
    }
}
