/*
 * Tests of category merging, the category page request, storefront choice by script, and music
 * scan folders, all run against the Robolectric application. The merge test answers two
 * SpotifyCategoryHelper updates from a LocalServer, counts the category-changed local broadcasts,
 * and checks the merged order. The locale test fetches a page under an Arabic default locale and
 * checks the digits in the request. The storefront test maps sample titles and a given region to
 * ordered region code lists, and the folder test scans a directory, adds it again, and cleans out
 * entries whose files are gone.
 */
package com.galvalia.music.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galvalia.music.LocalServer;
import com.galvalia.music.base.identify.StorefrontResolver;
import com.galvalia.music.base.thirdapi.TCategory;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import spotify.SpotifyApi;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class CategoriesAndFoldersTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds a JSON object by concatenation with no escaping, so the id and title must not contain
     * quotes or backslashes.
     */
    private static String category(String id, String title) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\"}";
    }

    @Test
    public void categoriesMergeReleasesFirstAfterHome() throws Exception {
        AtomicInteger changes = new AtomicInteger();
        // Every category-changed broadcast sent through the local broadcast manager bumps the
        // counter; the test expects exactly two.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changes.incrementAndGet();
            }
        }, new IntentFilter("com.torlabex.action.category.changed"));
        try (LocalServer server = new LocalServer()) {
            // latest.json lists a version per key, and the "us" releases list is served on its own
            // path, here holding only "new".
            server.answer("/spotify_category/latest.json", "{\"us\":\"3\",\"us_releases\":\"7\"}");
            server.answer("/spotify_category/releases/us.json", "[" + category("new", "New Releases") + "]");
            SpotifyCategoryHelper.updateCategoryData(1, false);
            // The general list from the Spotify API, two pages.
            server.answer("/v1/browse/categories", "{\"categories\":{\"items\":[{\"id\":\"pop\",\"name\":\"Pop\"},"
                    + "{\"id\":\"0JQ5DAudkNjCgYMM0TZXDw\",\"name\":\"Top lists\"},{\"id\":\"new\",\"name\":\"New\"}],\"next\":null}}");
            // The second update fetches the general list, requested from offset 0 with limit 20.
            SpotifyCategoryHelper.updateCategoryData(0, true);
            assertTrue(server.requests.contains("/v1/browse/categories?offset=0&limit=20"));
        }
        // Each update sends one broadcast, so the categories are read only after both have
        // arrived.
        LocalServer.waitFor(() -> changes.get() == 2);
        List<TCategory> categories = SpotifyCategoryHelper.getCategories(app);
        // Releases give "new", and the general list gives pop, the top-lists entry and "new"
        // again. The merge yields home, new, pop: releases come right after home, the top-lists
        // entry is absent, and "new" appears only once, for three entries in all.
        assertEquals(Arrays.asList("home", "new", "pop"), Arrays.asList(categories.get(0).id, categories.get(1).id, categories.get(2).id));
        assertEquals(3, categories.size());
        assertEquals("Home", categories.get(0).title);
    }

    @Test
    public void spotifyCategoryPageAsksWithLatinDigitsUnderAnArabicLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // Under this default locale the page query must still carry offset=20&limit=20 in Latin
        // digits, which the assertion on server.requests checks.
        Locale.setDefault(new Locale("ar", "EG"));
        try (LocalServer server = new LocalServer()) {
            server.answer("/v1/browse/categories", "{\"categories\":{\"items\":[{\"id\":\"pop\",\"name\":\"Pop\"}],\"next\":null}}");
            assertEquals(1, SpotifyApi.fetchCategories(20, 20).items.size());
            assertTrue(server.requests.contains("/v1/browse/categories?offset=20&limit=20"));
        } finally {
            // The default locale is process-wide, so it is restored in finally even if an
            // assertion fails.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void storefrontsFollowTheTitlesScript() {
        // Simplified Han gives cn and traditional gives tw. Kana gives jp, and the given "jp" is
        // not added twice. Hangul gives kr followed by the given "gb". Latin text gives only us.
        // In every case, us comes last, and a null or empty region adds nothing.
        assertEquals(Arrays.asList("cn", "us"), StorefrontResolver.getRegionCodes("夜曲", null));
        assertEquals(Arrays.asList("tw", "us"), StorefrontResolver.getRegionCodes("夜來香", ""));
        assertEquals(Arrays.asList("jp", "us"), StorefrontResolver.getRegionCodes("さくら 桜", "jp"));
        assertEquals(Arrays.asList("kr", "gb", "us"), StorefrontResolver.getRegionCodes("사랑", "gb"));
        assertEquals(Arrays.asList("us"), StorefrontResolver.getRegionCodes("Song", null));
    }

    @Test
    public void scanFoldersAddTheirMediaOnceAndCleanRemovesGoneFiles() throws Exception {
        File dir = new File(app.getFilesDir(), "Music");
        // mkdirs creates both Music and its sub folder.
        new File(dir, "sub").mkdirs();
        File a = new File(dir, "a.mp3");
        a.createNewFile();
        // a.mp3 and sub/b.FLAC are counted, which shows that subfolders are scanned and the
        // extension check ignores case. notes.txt and clip.mp4 are not counted, leaving two rows
        // that match media_type=2.
        new File(dir, "notes.txt").createNewFile();
        new File(dir, "sub/b.FLAC").createNewFile();
        new File(dir, "clip.mp4").createNewFile();

        MusicScanFolderHelper.addScanFolder(app, MusicItemInfo.MEDIA_TYPE_MUSIC, dir.getAbsolutePath());
        LocalServer.waitFor(() -> DownloadMusicQuery.queryMusicItems(app, "media_type=2", null).size() == 2);
        // The folder is recorded once for music and not at all for video.
        assertEquals(1, MusicScanFolderHelper.getScanFolders(app, MusicItemInfo.MEDIA_TYPE_MUSIC).size());
        assertTrue(MusicScanFolderHelper.getScanFolders(app, MusicItemInfo.MEDIA_TYPE_VIDEO).isEmpty());

        // Adding the same folder again must not duplicate rows. With no event to wait on, the test
        // sleeps 300 ms and expects the count to still be two.
        MusicScanFolderHelper.addScanFolder(app, MusicItemInfo.MEDIA_TYPE_MUSIC, dir.getAbsolutePath());
        Thread.sleep(300);
        assertEquals(2, DownloadMusicQuery.queryMusicItems(app, "media_type=2", null).size());

        a.delete();
        // clean removes the row for the deleted a.mp3. The one left is b, titled from its file
        // name without the extension.
        MusicScanFolderHelper.clean(app, MusicItemInfo.MEDIA_TYPE_MUSIC);
        List<MusicItemInfo> left = DownloadMusicQuery.queryMusicItems(app, "media_type=2", null);
        assertEquals(1, left.size());
        assertEquals("b", left.get(0).title);
    }
}
