/*
 * Tests the Apple and Deezer API wrappers against a LocalServer. It covers song and album lookups,
 * caching, swapping the token after a 401, paging of top songs, the storefront taken from the
 * telephony country, and Deezer radio parsing and errors. The asynchronous calls report through a
 * TApiListener that writes into an AtomicReference, and LocalServer.waitFor polls that reference.
 * Because of this, each call needs the reference reset to null first.
 */
package com.galvalia.music.base.thirdapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.galvalia.app.youtube.api.util.CacheUtil;
import com.galvalia.music.LocalServer;
import com.galvalia.music.base.thirdapi.apple.AppleApi;
import com.galvalia.music.base.thirdapi.apple.AppleTokenManager;
import com.galvalia.music.base.thirdapi.deezer.DeezerApi;
import com.torlabex.download.engine.model.TSongInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.atomic.AtomicReference;

import config.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class MusicApisTest {
    /**
     * The artwork URL keeps the {w} and {h} placeholders, which the parser fills; the lookup test
     * expects 300x300.
     */
    static String song(int id) {
        return "{\"id\":\"" + id + "\",\"attributes\":{\"name\":\"Song " + id + "\",\"artistName\":\"Band\","
                + "\"isrc\":\"ISRC" + id + "\",\"genreNames\":[\"Pop\",\"Rock\"],\"artwork\":{\"url\":\"http://img/{w}x{h}.jpg\"}}}";
    }

    /**
     * onSuccess stores the result, while onError stores the HTTP code as an Integer, so a test
     * tells the two apart by the stored type.
     */
    static <T> TApiListener<T> into(AtomicReference<Object> result) {
        return new TApiListener<T>() {
            @Override
            public void onSuccess(T t) {
                result.set(t);
            }

            @Override
            public void onError(String url, int code, String error) {
                result.set(code);
            }
        };
    }

    @Test
    public void appleSongLookupIsCachedAndARefusedTokenIsDropped() throws Exception {
        // The remote config supplies the token that AppleTokenManager hands out.
        RemoteConfig.put(null, "music", "apple_token", "token-1");
        AtomicReference<Object> result = new AtomicReference<>();
        try (LocalServer server = new LocalServer()) {
            server.answer("/v1/catalog/us/songs", "{\"data\":[" + song(7) + "]}");
            AppleApi.getSongInfo("7", into(result));
            LocalServer.waitFor(() -> result.get() != null);
            TSongInfo info = (TSongInfo) result.get();
            assertEquals("Song 7", info.trackName);
            assertEquals("Pop,Rock", info.genres);
            assertEquals("http://img/300x300.jpg", info.artworkUrl);
            // The storefront "us" is in the path, and the query carries ids=7 and l=en-US.
            assertTrue(server.requests.get(0).matches("/v1/catalog/us/songs\\?.*ids=7.*&l=en-US"));

            // Answered from the cache (kept after the listener is told): no second request.
            LocalServer.waitFor(() -> CacheUtil.get("apple_song_7", 60) != null);
            result.set(null);
            AppleApi.getSongInfo("7", into(result));
            LocalServer.waitFor(() -> result.get() != null);
            // The second lookup made no request of its own.
            assertEquals(1, server.requests.size());

            RemoteConfig.put(null, "music", "apple_token", "token-2");
            // Changing the remote config does not change the token already held.
            assertEquals("token-1", AppleTokenManager.getToken());
            server.answer("/v1/catalog/us/albums/9", 401, "");
            result.set(null);
            AppleApi.getAlbumInfo("9", into(result));
            LocalServer.waitFor(() -> result.get() != null);
            assertEquals(401, result.get());
            // The listener hears the 401 before the token is dropped.
            LocalServer.waitFor(() -> "token-2".equals(AppleTokenManager.getToken()));
            assertEquals("token-2", AppleTokenManager.getToken());
        }
    }

    @Test
    public void appleTopSongsReadASecondPageAfterAFullOne() throws Exception {
        StringBuilder page = new StringBuilder("{\"data\":[");
        // 50 songs make one full page.
        for (int i = 0; i < 50; i++) {
            page.append(i == 0 ? "" : ",").append(song(i));
        }
        try (LocalServer server = new LocalServer()) {
            // The server answers the same page at every offset; a full page of 50 makes a second
            // request at offset 50, giving 100 songs.
            server.answer("/v1/catalog/us/artists/5/view/top-songs/", page.append("]}").toString());
            // It blocks, so the app calls it off the main thread.
            List<TSongInfo> songs = ForkJoinPool.commonPool().submit(() -> (List<TSongInfo>) AppleApi.getTopSongs("5")).get();
            assertEquals(100, songs.size());
            assertTrue(server.requests.get(1).contains("offset=50&limit=50"));
            // A second call makes no new request, so the top songs are kept after the first call.
            assertEquals(100, ForkJoinPool.commonPool().submit(() -> AppleApi.getTopSongs("5")).get().size());
            assertEquals(2, server.requests.size());
        }
    }

    @Test
    public void appleStorefrontFollowsTheNetworkCountryWithinTheList() {
        // With no telephony country set, the storefront is "us".
        assertEquals("us", AppleApi.getCountryCode());
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkCountryIso("FR");
        // The network country is used in lower case; when it is empty the SIM country is used, and
        // a code outside the storefront list falls back to "us".
        assertEquals("fr", AppleApi.getCountryCode());
        shadowOf(telephony).setNetworkCountryIso("");
        shadowOf(telephony).setSimCountryIso("jp");
        assertEquals("jp", AppleApi.getCountryCode());
        // Not an Apple Music storefront.
        shadowOf(telephony).setSimCountryIso("aq");
        assertEquals("us", AppleApi.getCountryCode());
    }

    @Test
    public void deezerRadiosParseAndCacheEachPage() throws Exception {
        // Radio JSON template; the id and the number in the title are filled from the same value.
        String radio = "{\"id\":\"%s\",\"title\":\"Radio %s\",\"picture_big\":\"p\",\"tracklist\":\"t\"}";
        AtomicReference<Object> result = new AtomicReference<>();
        try (LocalServer server = new LocalServer()) {
            server.answer("/radio/genres", "{\"data\":[{\"id\":\"1\",\"title\":\"Pop\",\"radios\":[" + String.format(radio, 11, 11) + "]}]}");
            DeezerApi.fetchRadioCategories(into(result));
            LocalServer.waitFor(() -> result.get() != null);
            List<TRadioCategory> categories = (List<TRadioCategory>) result.get();
            assertEquals("Radio 11", categories.get(0).tRadioInfoList.get(0).title);
            // Kept after the listener is told.
            LocalServer.waitFor(() -> !DeezerApi.getRadioCategories().isEmpty());
            assertEquals("Pop", DeezerApi.getRadioCategories().get(0).title);

            server.answer("/radio/top", "{\"data\":[" + String.format(radio, 21, 21) + "]}");
            result.set(null);
            // The page at offset 0 is stored; the page at offset 25 reaches the listener, but the
            // stored list still begins with radio 21.
            DeezerApi.fetchTopRadios(0, into(result));
            LocalServer.waitFor(() -> !DeezerApi.getTopRadios().isEmpty());
            server.answer("/radio/top", "{\"data\":[" + String.format(radio, 22, 22) + "]}");
            result.set(null);
            DeezerApi.fetchTopRadios(25, into(result));
            LocalServer.waitFor(() -> result.get() != null);
            assertEquals("22", ((List<TRadioInfo>) result.get()).get(0).radioId);
            assertEquals("21", DeezerApi.getTopRadios().get(0).radioId);

            // Of the two tracks, the one without an artist is left out; the id gets a "dz_"
            // prefix, and 215 seconds become 215000 ms.
            server.answer("/radio/21/tracks", "{\"data\":[{\"id\":\"3\",\"title_short\":\"Track\",\"duration\":215,\"rank\":\"9\","
                    + "\"artist\":{\"id\":\"4\",\"name\":\"Band\",\"picture_big\":\"a\"},\"album\":{\"id\":\"5\",\"title\":\"LP\",\"cover_medium\":\"c\"}},"
                    + "{\"id\":\"6\",\"title_short\":\"No artist\",\"rank\":\"1\"}]}");
            result.set(null);
            DeezerApi.fetchRadioTracks("21", into(result));
            LocalServer.waitFor(() -> result.get() != null);
            List<TSongInfo> tracks = (List<TSongInfo>) result.get();
            assertEquals(1, tracks.size());
            assertEquals("dz_3", tracks.get(0).thirdTrackId);
            assertEquals(215000, tracks.get(0).durationInMillis);
            assertEquals("LP", tracks.get(0).albumName);

            server.answer("/radio/22/tracks", 500, "");
            result.set(null);
            DeezerApi.fetchRadioTracks("22", into(result));
            LocalServer.waitFor(() -> result.get() != null);
            // A 500 reply reaches onError with that code.
            assertEquals(500, result.get());
        }
    }
}
