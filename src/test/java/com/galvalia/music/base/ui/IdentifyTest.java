/*
 * Tests IdentifyActivity, which listens through AudioRecord and matches what it hears against
 * references registered in ShazamCatalog. playToMicrophone feeds a byte array to the shadow
 * recorder from a chosen second. A match starts the detail screen with TrackMetadata that includes
 * the offset where the song was heard, and then IdentifyActivity finishes. Both the recorder
 * source and the catalogue are static, so tearDown clears them after each test.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mp4mp3.R;
import com.sytavio.shazamkit.AudioSampleRateInHz;
import com.sytavio.shazamkit.ShazamCatalog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Random;

import media.TrackMetadata;

@RunWith(RobolectricTestRunner.class)
public class IdentifyTest {
    /**
     * 48000 samples a second at two bytes each gives 96000 bytes per second of sound.
     */
    private static final int BYTES_PER_SECOND = 48000 * 2;

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        ShazamCatalog.clearReferences();
    }

    /** The microphone hears the song from the given second on. */
    private static void playToMicrophone(byte[] song, int fromSecond) {
        // A one-element array lets the anonymous reader advance its position, since captured
        // locals must be effectively final; second 2 starts at byte 192000.
        int[] at = {fromSecond * BYTES_PER_SECOND};
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Past the end, n is zero or negative and is clamped to 0, so reads return no
                // bytes instead of failing in arraycopy.
                int n = Math.min(size, song.length - at[0]);
                System.arraycopy(song, at[0], data, offset, Math.max(n, 0));
                at[0] += Math.max(n, 0);
                return Math.max(n, 0);
            }
        });
    }

    private static IdentifyActivity start() {
        // RECORD_AUDIO is granted before the activity is built, so listening starts in setup.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return Robolectric.buildActivity(IdentifyActivity.class).setup().get();
    }

    @Test
    public void heardSongOpensItsDetailAtThePlaceItWasHeard() {
        byte[] song = new byte[5 * BYTES_PER_SECOND];
        // A fixed seed gives the same five seconds of bytes, 480000 in all, on every run.
        new Random(7).nextBytes(song);
        ShazamCatalog.addReference(song, AudioSampleRateInHz.SAMPLE_RATE_48000, "Moon River", "Andy", null);
        // Listening starts two seconds in, so the match is expected at offsetSeconds 2.
        playToMicrophone(song, 2);

        IdentifyActivity activity = start();
        // Waits until IdentifyActivity finishes itself after the match, within Library's time
        // limit.
        Library.settleUntil(activity::isFinishing);
        Intent detail = shadowOf(activity.getApplication()).getNextStartedActivity();
        TrackMetadata metadata = (TrackMetadata) detail.getSerializableExtra("metadata");
        assertEquals("Moon River", metadata.track);
        assertEquals("Andy", metadata.artist);
        assertEquals(2, metadata.offsetSeconds);

        IdentifyTrackDetailActivity shown = Robolectric.buildActivity(IdentifyTrackDetailActivity.class, detail).setup().get();
        assertEquals("Moon River", ((TextView) shown.findViewById(R.id.detailTrackTV)).getText().toString());
        Library.click(shown.findViewById(R.id.iv_close));
        assertTrue(shown.isFinishing());
    }

    @Test
    public void tappingTheMaskStopsListening() {
        // Twenty seconds of zero bytes keep the activity listening without any reference to match.
        playToMicrophone(new byte[20 * BYTES_PER_SECOND], 0);
        IdentifyActivity activity = start();
        View mask = activity.findViewById(R.id.mask_view);
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals("Listening…", ((TextView) activity.findViewById(R.id.tip_tv)).getText().toString());
        Library.click(mask);
        assertEquals(View.GONE, mask.getVisibility());
        assertEquals("Tap to find the song that is playing", ((TextView) activity.findViewById(R.id.tip_tv)).getText().toString());
        // After the mask is tapped, settling confirms that no late match or finish happens.
        Library.settle();
        assertTrue(!activity.isFinishing());
    }
}
