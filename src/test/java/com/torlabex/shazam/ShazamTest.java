/*
 * Checks recognition against a reference registered in the ShazamKit catalog: a clip cut from the
 * reference matches it at the right offset, and unrelated noise matches nothing. recognize() turns
 * the result callback into a blocking call. The catalog is cleared after the test so its
 * references do not reach later tests.
 */
package com.torlabex.shazam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sytavio.shazamkit.AudioSampleRateInHz;
import com.sytavio.shazamkit.MatchResult;
import com.sytavio.shazamkit.ShazamCatalog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShazamTest {
    @After
    public void tearDown() {
        ShazamCatalog.clearReferences();
    }

    private static MatchResult recognize(byte[] pcm) throws InterruptedException {
        // Capacity one holds the single result; poll waits up to 10 seconds and returns null on
        // timeout, which fails the instanceof checks.
        BlockingQueue<MatchResult> results = new ArrayBlockingQueue<>(1);
        Shazam.INSTANCE.recognize(pcm, "token", Locale.US, AudioSampleRateInHz.SAMPLE_RATE_16000, result -> {
            results.add(result);
            // The callback is a Kotlin function type, so it has to return Unit.
            return kotlin.Unit.INSTANCE;
        });
        return results.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void givenAudioMatchesTheSongItWasCutFromAndNoiseMatchesNothing() throws Exception {
        // 16000 samples a second times 2 bytes times 4 gives 128000 bytes, four seconds of 16 kHz
        // audio, filled from a seeded Random so every run uses the same bytes.
        byte[] song = new byte[16000 * 2 * 4];
        new Random(3).nextBytes(song);
        ShazamCatalog.addReference(song, AudioSampleRateInHz.SAMPLE_RATE_16000, "Moon River", "Andy", null);

        // two seconds from the middle of the song
        MatchResult match = recognize(Arrays.copyOfRange(song, 32000, 96000));
        assertTrue(match instanceof MatchResult.Match);
        assertEquals("Moon River", ((MatchResult.Match) match).getMatchedMediaItems().get(0).getTitle());
        // The clip starts at byte 32000, which at 32000 bytes a second is one second in, so the
        // reported offset is 1000 ms.
        assertEquals(1000L, ((MatchResult.Match) match).getMatchedMediaItems().get(0).getMatchOffsetInMs());

        // Noise of the same 64000-byte length from a different seed matches nothing.
        byte[] noise = new byte[64000];
        new Random(4).nextBytes(noise);
        assertTrue(recognize(noise) instanceof MatchResult.NoMatch);
    }
}
