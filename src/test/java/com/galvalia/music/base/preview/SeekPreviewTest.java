/*
 * Covers three parts of seek previews. PreviewCapabilityHelper turns memory figures into a
 * capability tier. SeekPreviewController shows a popup with the time and a frame from a
 * RetrieverFrameProvider. RandomAccessDataSource serves tmdb URIs by ranged reads through an
 * HttpMediaProvider registered with ProviderManager. Each test builds its own fixtures, and the
 * provider registration is removed in a finally block so the static registry does not outlive the
 * test.
 */
package com.galvalia.music.base.preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import com.galvalia.music.LocalServer;
import com.galvalia.music.base.exo.RandomAccessDataSource;
import com.mp4mp3.R;
import com.seltarex.tmdb.base.provider.HttpMediaProvider;
import com.seltarex.tmdb.base.provider.ProviderManager;
import com.torlabex.download.engine.db.MusicItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.charset.StandardCharsets;

import seekpreview.PreviewView;
import seekpreview.RetrieverFrameProvider;

@RunWith(RobolectricTestRunner.class)
public class SeekPreviewTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Sets total memory, per-app memory class and the low-RAM flag on the shadow ActivityManager,
     * then asks the helper for its tier; the megabytes become bytes, so 3072 becomes 3072 * 1024 *
     * 1024 = 3221225472.
     */
    private PreviewCapabilityHelper.PreviewCapability tier(long totalMb, int memoryClass, boolean lowRam) {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = totalMb * 1024 * 1024;
        shadowOf(am).setMemoryInfo(info);
        shadowOf(am).setMemoryClass(memoryClass);
        shadowOf(am).setIsLowRamDevice(lowRam);
        return PreviewCapabilityHelper.getPreviewCapability(app);
    }

    @Test
    public void deviceTiers() {
        // The cases: the low-RAM flag disables even with 8192 MB and class 512; 2048 MB total, or
        // memory class 128, also disables; 3072 MB, or class 160, gives LOW.
        assertEquals(PreviewCapabilityHelper.PreviewCapability.DISABLED, tier(8192, 512, true));
        assertEquals(PreviewCapabilityHelper.PreviewCapability.DISABLED, tier(2048, 512, false));
        assertEquals(PreviewCapabilityHelper.PreviewCapability.DISABLED, tier(8192, 128, false));
        assertEquals(PreviewCapabilityHelper.PreviewCapability.LOW, tier(3072, 512, false));
        assertEquals(PreviewCapabilityHelper.PreviewCapability.LOW, tier(8192, 160, false));
        assertEquals(400, PreviewCapabilityHelper.getTimeoutMs(PreviewCapabilityHelper.PreviewCapability.LOW));
    }

    @Test
    public void seekingALocalVideoShowsItsFrames() throws Exception {
        File clip = new File(app.getFilesDir(), "clip.mp4");
        // The file only has to exist on disk; its frames come from the shadow retriever.
        clip.createNewFile();
        Bitmap frame = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        // Adds the same bitmap every 100 ms from 0 to 20000 ms; the shadow retriever keys frames
        // by path and time in microseconds, hence ms * 1000.
        for (long ms = 0; ms <= 20000; ms += 100) {
            ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), ms * 1000, frame);
        }
        MusicItemInfo video = new MusicItemInfo();
        video.mediaType = MusicItemInfo.MEDIA_TYPE_VIDEO;
        video.localFilePath = clip.getAbsolutePath();
        video.durationOfMs = 20000;

        SeekPreviewController controller = new SeekPreviewController(PreviewCapabilityHelper.PreviewCapability.LOW);
        PreviewView previewView = new PreviewView(app);
        controller.setPreviewView(previewView);
        controller.setSource(video, new RetrieverFrameProvider(clip.getAbsolutePath(), 160));
        controller.beginSeekBar();
        assertEquals(View.VISIBLE, previewView.getVisibility());
        // 8000 ms is shown as a time ending in ":08".
        controller.onPositionChanged(8000);
        assertTrue(((TextView) previewView.findViewById(R.id.seek_preview_time)).getText().toString().endsWith(":08"));
        ImageView frameView = previewView.findViewById(R.id.seek_preview_frame);
        // The frame arrives asynchronously, so the loop polls for up to 5 seconds, idling the main
        // looper in 100 ms steps so that posted results reach the view.
        long end = System.currentTimeMillis() + 5000;
        while (!(frameView.getDrawable() instanceof BitmapDrawable)) {
            if (System.currentTimeMillis() > end) {
                fail("no frame shown");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Hiding sets the popup to GONE.
        controller.hidePreviewAt(8000);
        assertEquals(View.GONE, previewView.getVisibility());

        // An audio track has no frames: the popup shows the time only.
        MusicItemInfo song = new MusicItemInfo();
        song.mediaType = MusicItemInfo.MEDIA_TYPE_MUSIC;
        // Same provider and file, but the item is marked as music; the drawable set during the
        // video phase is gone a second later, so no frame reached the view.
        controller.setSource(song, new RetrieverFrameProvider(clip.getAbsolutePath(), 160));
        controller.beginSeekBar();
        controller.onPositionChanged(8000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertTrue(frameView.getDrawable() == null);
        controller.release();
    }

    @Test
    public void tmdbUrisAreReadThroughTheSourcesRandomReads() throws Exception {
        StringBuilder content = new StringBuilder();
        // Appends "0,1,2,..." until the text is at least 300000 characters; all of it is ASCII, so
        // character counts equal byte counts.
        for (int i = 0; content.length() < 300_000; i++) {
            content.append(i).append(',');
        }
        try (LocalServer server = new LocalServer()) {
            // The file name has a space and is encoded in the URI, yet the server answers the
            // decoded path under "/media", so the source must decode the path parameter and join
            // it to the provider's base.
            server.answer("/media/clips/a b.mp4", content.toString());
            // The sid parameter in the URI picks this provider by its registered number 7.
            ProviderManager.register(7, new HttpMediaProvider(server.url("/media")));
            DataSource source = new RandomAccessDataSource.RandomAccessDataSourceFactory().createDataSource();
            Uri uri = Uri.parse("tmdb://media?sid=7&path=" + Uri.encode("clips/a b.mp4"));
            // Opening at 1000 with no length limit returns the bytes left, content.length() -
            // 1000.
            assertEquals(content.length() - 1000, source.open(new DataSpec(uri, 1000, -1)));
            byte[] read = new byte[200_000];
            int total = 0;
            // A read may return fewer bytes than asked, so chunks of at most 50000 are added up
            // until 200000 are in; they must match characters 1000 to 201000.
            while (total < read.length) {
                int n = source.read(read, total, Math.min(50_000, read.length - total));
                assertTrue(n > 0);
                total += n;
            }
            assertArrayEquals(content.substring(1000, 201_000).getBytes(StandardCharsets.US_ASCII), read);
            source.close();

            // A request for 50 bytes starting 10 before the end is cut to the 10 there; the next
            // read returns -1 for end of input.
            assertEquals(10, source.open(new DataSpec(uri, content.length() - 10, 50)));
            assertEquals(10, source.read(new byte[64], 0, 64));
            assertEquals(-1, source.read(new byte[64], 0, 64));
            source.close();

            // Opening one byte past the end fails with 2008; an unregistered sid or a scheme other
            // than tmdb fails with 2000.
            assertOpenFails(source, new DataSpec(uri, content.length() + 1, -1), 2008);
            assertOpenFails(source, new DataSpec(Uri.parse("tmdb://media?sid=8&path=x"), 0, -1), 2000);
            assertOpenFails(source, new DataSpec(Uri.parse("http://media?sid=7&path=x"), 0, -1), 2000);
        } finally {
            ProviderManager.unregister(7);
        }
    }

    /**
     * open must throw RandomAccessDataSourceException with the given code; the close afterwards
     * lets the same source be opened again.
     */
    private static void assertOpenFails(DataSource source, DataSpec spec, int errorCode) throws Exception {
        try {
            source.open(spec);
            fail();
        } catch (RandomAccessDataSource.RandomAccessDataSourceException e) {
            assertEquals(errorCode, e.errorCode);
        }
        source.close();
    }
}
