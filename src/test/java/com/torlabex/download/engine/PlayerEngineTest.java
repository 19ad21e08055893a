/*
 * Plays two local files through the MediaPlayer singleton under Robolectric and checks that the
 * player moves to the next queue item by itself when the current one ends. Each file's duration is
 * registered with ShadowMediaPlayer, so the shadow player "finishes" after that much simulated
 * time. A PlaybackListener records each onPlay call in order. The listener is removed and the
 * player released in finally, so the singleton's state does not carry over to later tests.
 * localSong and waitFor are also used by other tests in this package.
 */
package com.torlabex.download.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.player.queue.DefaultQueueSource;
import com.torlabex.download.engine.player.queue.PlayQueueManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import playback.PlaybackListener;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerEngineTest {
    /**
     * The 16 bytes are only there so the file exists. The shadow player takes the duration from
     * the MediaInfo registered for that absolute path, with 0 as the preparation delay, so prepare
     * completes immediately.
     */
    static MusicItemInfo localSong(String name, int durationMs) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[16]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        MusicItemInfo item = new MusicItemInfo();
        item.title = name;
        item.localFilePath = file.getAbsolutePath();
        item.mediaType = MusicItemInfo.MEDIA_TYPE_MUSIC;
        item.sourceWebsiteUrl = "file://" + name;
        return item;
    }

    /** Runs the main looper until the condition holds; the player resolves sources on workers. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 5 s. Unlike Waits.until, it stops quietly at the deadline and lets the
        // assertion below report "condition not reached".
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    @Test
    public void queuePlaysInOrderAndMovesOnWhenAnItemEnds() throws Exception {
        MusicItemInfo first = localSong("first", 3000);
        MusicItemInfo second = localSong("second", 3000);
        List<MusicItemInfo> played = new ArrayList<>();
        MediaPlayer player = MediaPlayer.getInstance();
        PlaybackListener listener = new PlaybackListener() {
            @Override
            public void onPlay(MusicItemInfo item) {
                played.add(item);
            }
        };
        player.addPlaybackListener(listener);
        try {
            PlayQueueManager.getInstance().playQueue(first, new DefaultQueueSource(Arrays.asList(first, second)));
            // playQueue builds the list asynchronously, so the wait for 2 items comes before
            // playback starts.
            waitFor(() -> PlayQueueManager.getInstance().getPlayList().size() == 2);
            player.playAt(first, 0);
            // Waits for both the playing state and the listener call, since onPlay may arrive on a
            // later looper pass.
            waitFor(() -> player.isPlaying() && !played.isEmpty());
            assertEquals(first, player.getCurrentMusic());

            // the first song ends: the player goes on to the second by itself
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
            // The 3500 ms of idle time exceed the 3000 ms duration, so the first item completes.
            // The player should then be playing the second item.
            waitFor(() -> second.equals(player.getCurrentMusic()) && player.isPlaying());
            assertEquals(Arrays.asList(first, second), played);
            // Index 1 is the second song, so the queue's position followed the player.
            assertEquals(1, PlayQueueManager.getInstance().getCurrentIndex());

            // Toggling while playing pauses immediately, without further looper work.
            player.togglePlayPause();
            assertFalse(player.isPlaying());
        } finally {
            player.removePlaybackListener(listener);
            player.release();
        }
    }
}
