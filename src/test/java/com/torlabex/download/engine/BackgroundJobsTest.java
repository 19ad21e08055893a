/*
 * Exercises the download engine's background work under Robolectric: smart download of liked songs
 * from a local YTTestServer, per-source subtitle rows, and the notification cover fetched from a
 * poster. Liked songs are inserted into the favorite playlist through the content resolver.
 * SmartDownloadManager.scheduleWork is then triggered, and the test polls the music table for rows
 * with download_type=2, which are the smart-downloaded items. Smart download is switched on and
 * the wifi-only preference switched off before any work is scheduled. State kept between tests,
 * such as the manager's static id set and the failure record in KeyValueStore, lives for the whole
 * process.
 */
package com.torlabex.download.engine;

import static com.galvalia.app.youtube.YTTestServer.playerResponse;
import static com.galvalia.app.youtube.YTTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;

import com.dalmelia.lib.uitls.KeyValueStore;
import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.galvalia.app.youtube.YTTestServer;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.download.engine.db.SourceTable;
import com.torlabex.download.engine.db.SubtitleDBHelper;
import com.torlabex.download.engine.util.DefaultCoverUtil;
import com.torlabex.download.engine.util.NFCoverBitmapUtil;
import com.torlabex.download.engine.util.SmartDownloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    /**
     * Inserts a favorite-playlist music row whose video id also appears in the watch URL, so the
     * id matches a "/watch?v=<id>" path that the server may serve.
     */
    private static void likeSong(Context context, String videoId) {
        ContentValues values = new ContentValues();
        values.put("play_list_id", PlayListInfo.FAVORITE_PLAYLIST_ID);
        values.put("media_type", MusicItemInfo.MEDIA_TYPE_MUSIC);
        values.put("title", "Liked " + videoId);
        values.put("yt_video_id", videoId);
        values.put("source_website_url", "https://www.youtube.com/watch?v=" + videoId);
        context.getContentResolver().insert(MusicItemContract.CONTENT_URI, values);
    }

    @Test
    public void smartDownloadSavesLikedSongsAndCountsFailures() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharePreferenceManager.putBoolean("key_smart_download_enabled", true);
        SharePreferenceManager.putBoolean("key_wifi_only", false);
        try (YTTestServer server = new YTTestServer()) {
            // Only "ok" gets a watch page. Its player response points its audio at the server's
            // /media/ok.m4a, which is answered with 5000 zero bytes of audio/mp4.
            server.json("/watch?v=ok", "", playerResponse("Good song", server.base() + "/media/ok.m4a"))
                    .bytes("/media/", "audio/mp4", new byte[5000]);
            // "bad" has no watch page on the server, so its download cannot succeed. It supplies
            // the single failure that is checked below.
            likeSong(context, "bad");
            likeSong(context, "ok");
            SmartDownloadManager.scheduleWork(context);
            // Polls until at least one smart-downloaded row exists, since the work runs off the
            // test thread.
            waitFor(() -> !DownloadMusicQuery.queryMusicItems(context, "download_type=2", null).isEmpty());
            MusicItemInfo saved = DownloadMusicQuery.queryMusicItems(context, "download_type=2", null).get(0);
            // The file lands in the smart download directory under the name ok.m4a.
            assertEquals(new File(SmartDownloadManager.getSmartDownloadDir(), "ok.m4a").getAbsolutePath(), saved.localFilePath);
            // The stored file length equals the 5000 bytes the server sent, which shows the whole
            // body was written.
            assertEquals(5000, new File(saved.localFilePath).length());
            // the page that cannot be read counts one failure
            assertTrue(KeyValueStore.getInstance().getString("key_smart_download_failed_item").contains("\"failCount\":1"));
        }
    }

    /** Two triggers download the two liked songs, once each. */
    @Test
    public void smartDownloadTakesEachLikedSongOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharePreferenceManager.putBoolean("key_smart_download_enabled", true);
        SharePreferenceManager.putBoolean("key_wifi_only", false);
        // ids another test marked as failed in this process
        java.lang.reflect.Field failed = SmartDownloadManager.class.getDeclaredField("downloadingIds");
        failed.setAccessible(true);
        ((java.util.Set<?>) failed.get(null)).clear();
        try (YTTestServer server = new YTTestServer()) {
            // Both songs resolve to media under /media/, served as 3000 bytes each.
            server.json("/watch?v=one", "", playerResponse("One", server.base() + "/media/one.m4a"))
                    .json("/watch?v=two", "", playerResponse("Two", server.base() + "/media/two.m4a"))
                    .bytes("/media/", "audio/mp4", new byte[3000]);
            likeSong(context, "one");
            likeSong(context, "two");
            // Each trigger must add exactly one saved row: after trigger 1 the test waits for 1
            // row, and after trigger 2 for 2 rows. No trigger may fetch both songs or fetch the
            // same song twice.
            for (int trigger = 1; trigger <= 2; trigger++) {
                SmartDownloadManager.scheduleWork(context);
                // A copy of the loop counter, because the lambda can only capture an effectively
                // final variable.
                int downloads = trigger;
                waitFor(() -> DownloadMusicQuery.queryMusicItems(context, "download_type=2", null).size() == downloads);
            }
            List<MusicItemInfo> saved = DownloadMusicQuery.queryMusicItems(context, "download_type=2", null);
            // The saved rows come back in liking order, "one" before "two".
            assertEquals(Arrays.asList("one", "two"), Arrays.asList(saved.get(0).ytVideoId, saved.get(1).ytVideoId));
        }
    }

    @Test
    public void sourceSubtitlesAreStoredOncePerPath() {
        Context context = RuntimeEnvironment.getApplication();
        // The list holds three paths, but "/s/a.srt" appears twice, so only 2 rows are expected
        // for source 7.
        SubtitleDBHelper.syncSubtitles(context, 7, Arrays.asList("/s/a.srt", "/s/b.ass", "/s/a.srt"));
        assertEquals(2, SubtitleDBHelper.querySourceSubtitles(context, "media_source_id=7", null).size());
        // The second sync replaces the set: "/s/a.srt" is dropped, "/s/b.ass" is kept and
        // "/s/c.srt" is added.
        SubtitleDBHelper.syncSubtitles(context, 7, Arrays.asList("/s/b.ass", "/s/c.srt"));
        List<String> paths = new java.util.ArrayList<>();
        // Sorting by file_path fixes the order, so the list can be compared exactly.
        try (android.database.Cursor c = context.getContentResolver().query(SourceTable.CONTENT_URI,
                new String[]{"file_path", "is_image"}, "media_source_id=7", null, "file_path")) {
            while (c.moveToNext()) {
                paths.add(c.getString(0) + ":" + c.getInt(1));
            }
        }
        // Each entry is "path:is_image". The two remaining rows carry is_image 1 and 0
        // respectively.
        assertEquals(Arrays.asList("/s/b.ass:1", "/s/c.srt:0"), paths);
    }

    @Test
    public void notificationCoverComesFromThePoster() throws Exception {
        // Builds an 8x8 red PNG in memory to serve as the poster image.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFFF0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        try (YTTestServer server = new YTTestServer()) {
            server.bytes("/poster.png", "image/png", png.toByteArray());
            MusicItemInfo item = new MusicItemInfo();
            item.track = "Cover song";
            item.src = "cover-song";
            item.poster = "https://img.example.com/poster.png";
            // Returns true when loading the cover succeeded.
            assertTrue(NFCoverBitmapUtil.loadCoverBitmap(RuntimeEnvironment.getApplication(), item, false));
            // The cover differs from the shared default cover object, which shows that a bitmap
            // was actually taken from the poster.
            assertNotSame(DefaultCoverUtil.getDefaultCover(), NFCoverBitmapUtil.getCoverBitmap(item));
        }
    }
}
