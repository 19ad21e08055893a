/*
 * Wraps the Apple Music catalog web API: it builds storefront URLs from the device's country,
 * sends GET requests with a Bearer token and a language parameter, and turns the JSON replies into
 * song, album, artist, playlist and artist-page objects. Each public entry point checks the
 * listener, fills a parameter map and an optional cache key, and hands a parser lambda to
 * sendRequest. sendRequest serves a cached reply when one exists, otherwise calls HttpClient, and
 * then runs the parser on the callback thread before calling the TApiListener. The storefront is
 * resolved again for every URL, and the token is read from AppleTokenManager on every request.
 * loadTopSongs and parseSongId turn asynchronous calls into blocking ones by waiting on latches.
 */
package com.galvalia.music.base.thirdapi.apple;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galvalia.app.youtube.api.request.CacheRequest;
import com.galvalia.app.youtube.api.util.CacheUtil;
import com.galvalia.music.base.thirdapi.ArtistViewsInfo;
import com.galvalia.music.base.thirdapi.LatestReleaseInfo;
import com.galvalia.music.base.thirdapi.TApiListener;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.torlabex.download.engine.db.AlbumInfo;
import com.torlabex.download.engine.db.ArtistInfo;
import com.torlabex.download.engine.model.TPlaylistInfo;
import com.torlabex.download.engine.model.TSongInfo;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.network.http.response.HttpResponseCallback;
import com.dalmelia.lib.uitls.CacheManager;
import com.dalmelia.lib.uitls.TaskExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import network.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppleApi {

    /**
     * Lower-case two-letter storefront codes that getCountryCode accepts; any other resolved
     * country is replaced with "us". Entries must stay lower-case, because normalizeCountryCode
     * lower-cases values before the contains check.
     */
    private static List countryCodes = Arrays.asList("dz", "ao", "ai", "ag", "ar", "am", "au", "at", "az", "bs", "bh", "bb", "by", "be", "bz", "bj", "bm", "bt", "bo", "ba", "bw", "br", "vg", "bg", "kh", "cm", "ca", "cv", "ky", "td", "cl", "cn", "co", "cr", "hr", "cy", "cz", "ci", "cd", "dk", "dm", "do", "ec", "eg", "sv", "ee", "sz", "fj", "fi", "fr", "ga", "gm", "ge", "de", "gh", "gr", "gd", "gt", "gw", "gy", "hn", "hk", "hu", "is", "in", "id", "iq", "ie", "il", "it", "jm", "jp", "jo", "kz", "ke", "kr", "xk", "kw", "kg", "la", "lv", "lb", "lr", "ly", "lt", "lu", "mo", "mg", "mw", "my", "mv", "ml", "mt", "mr", "mu", "mx", "fm", "md", "mn", "me", "ms", "ma", "mz", "mm", "na", "np", "nl", "nz", "ni", "ne", "ng", "mk", "no", "om", "pa", "pg", "py", "pe", "ph", "pl", "pt", "qa", "cg", "ro", "ru", "rw", "sa", "sn", "rs", "sc", "sl", "sg", "sk", "si", "sb", "za", "es", "lk", "kn", "lc", "vc", "sr", "se", "ch", "tw", "tj", "tz", "th", "to", "tt", "tn", "tm", "tc", "tr", "ae", "ug", "ua", "gb", "us", "uy", "uz", "vu", "ve", "vn", "ye", "zm", "zw");

    public static boolean isAppleEnabled() {
        return config.FeatureConfig.getBoolean(Framework.getContext(), true, "music", "apple_enabled");
    }

    /**
     * The storefront is resolved from the device on each call and no locale is passed, so the
     * request uses the default language tag that sendRequest adds.
     */
    public static void getSongInfo(String appleSongId, TApiListener listener) {
        getSongById(getCountryCode(), appleSongId, null, listener);
    }

    /**
     * ISRC lookup in the device storefront with no explicit locale; parseSongInfo keeps only the
     * first matching song.
     */
    public static void getSongByIsrc(String isrc, TApiListener listener) {
        searchSongByIsrc(isrc, getCountryCode(), null, listener);
    }

    /**
     * Search in the device storefront with a caller-chosen result count; the listener receives a
     * List of songs.
     */
    public static void getSongsByStorefront(String term, int limit, TApiListener listener) {
        searchSongsInStorefront(getCountryCode(), term, limit, listener);
    }

    /**
     * Runs synchronously; when nothing is cached it can block the caller through two 10-second
     * page waits, see loadTopSongs.
     */
    public static List getTopSongs(String artistId) {
        return loadTopSongs(artistId);
    }

    /**
     * Songs parsed from an Apple search response
     *
     * @param response
     * @return
     */
    public static List searchSongs(String response) {
        // parseSearchResult always returns an object. After a JSON error it still returns whatever
        // sections were filled before the failure, so this can be a partial list.
        parser.SearchResult searchResult = parseSearchResult(response);
        if (searchResult == null) {
            return null;
        }

        return searchResult.songs;
    }

    /**
     * Albums parsed from an Apple search response
     *
     * @param response
     * @return
     */
    public static List searchAlbumResults(String response) {
        // Shares parseSearchResult with searchSongs and returns only the albums section.
        parser.SearchResult searchResult = parseSearchResult(response);
        if (searchResult == null) {
            return null;
        }

        return searchResult.albums;
    }

    /**
     * Same as getSongInfo but with an explicit storefront; an empty storefront falls back to
     * getCountryCode inside buildSongsUrl.
     */
    public static void getSongInfoWithStorefront(String storeFront, String appleSongId, TApiListener listener) {
        getSongById(storeFront, appleSongId, null, listener);
    }

    /**
     * Accepts only values that are exactly two characters long after trimming and returns them in
     * lower case; null, empty or other lengths give an empty string. Example: " GB " becomes "gb",
     * while "USA" becomes "".
     */
    private static String normalizeCountryCode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String code = value.trim();
        if (code.length() != 2) {
            return "";
        }
        return code.toLowerCase(Locale.US);
    }

    /**
     * Any failure while reading the default locale is swallowed and treated as no country.
     */
    private static String getLocaleCountry() {
        try {
            return normalizeCountryCode(Locale.getDefault().getCountry());
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * Reads both the network and the SIM country, each normalised, and returns the preferred one
     * when it is non-empty, otherwise the other. A missing TelephonyManager or any thrown error,
     * such as a security exception, gives an empty string.
     */
    private static String readTelephonyCountry(Context context, boolean preferNetworkCountry) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return "";
            }
            String networkCountry = normalizeCountryCode(telephonyManager.getNetworkCountryIso());
            String simCountry = normalizeCountryCode(telephonyManager.getSimCountryIso());
            if (preferNetworkCountry) {
                if (!TextUtils.isEmpty(networkCountry)) {
                    return networkCountry;
                }
                return simCountry;
            }
            if (!TextUtils.isEmpty(simCountry)) {
                return simCountry;
            }
            return networkCountry;
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * Order of preference: telephony (network before SIM), then the default locale, then "us".
     * Example: with no SIM and no network country but a locale of en_CA, the result is "ca".
     */
    private static String resolveCountry(Context context) {
        String telephonyCountry = readTelephonyCountry(context, true);
        if (!TextUtils.isEmpty(telephonyCountry)) {
            return telephonyCountry;
        }
        String locale = getLocaleCountry();
        if (!TextUtils.isEmpty(locale)) {
            return locale;
        }
        return "us";
    }

    private static String getSearchUrl() {
        return buildSearchUrl(getCountryCode());
    }

    /**
     * An empty or null country falls back to the device storefront, so callers can pass either to
     * mean the current device.
     */
    private static String buildSearchUrl(String country) {
        return String.format("https://api.music.apple.com/v1/catalog/%s/search", TextUtils.isEmpty(country) ? getCountryCode() : country);
    }

    private static String buildSongsUrl(String country) {
        return String.format("https://api.music.apple.com/v1/catalog/%s/songs", TextUtils.isEmpty(country) ? getCountryCode() : country);
    }

    /**
     * Artist, playlist, album and top-song URLs always use the device storefront, and the ids are
     * placed in the path exactly as given.
     */
    private static String buildArtistUrl(String artistId) {
        return String.format("https://api.music.apple.com/v1/catalog/%s/artists/%s", getCountryCode(), artistId);
    }

    /**
     * The page size is fixed at 50 here. loadTopSongs depends on this: it fetches a second page
     * only when the first one returned at least 50 songs.
     */
    private static String buildArtistTopSongsUrl(String artistId, int offset) {
        return String.format("https://api.music.apple.com/v1/catalog/%s/artists/%s/view/top-songs/?offset=%s&limit=50", getCountryCode(), artistId, offset);
    }

    private static String buildPlaylistUrl(String playlistId) {
        return String.format("https://api.music.apple.com/v1/catalog/%s/playlists/%s", getCountryCode(), playlistId);
    }

    private static String buildAlbumUrl(String albumId) {
        return String.format("https://api.music.apple.com/v1/catalog/%s/albums/%s", getCountryCode(), albumId);
    }

    /**
     * The country is resolved again on every call, with nothing stored, so a change of SIM,
     * network or locale affects the next URL built. A resolved code missing from countryCodes
     * becomes "us"; for example "aq" is not listed and maps to "us".
     */
    public static String getCountryCode() {
        String country = resolveCountry(Framework.getContext());
        if (!countryCodes.contains(country)) {
            return "us";
        }
        return country;
    }

    /**
     * Each request reads the token again through AppleTokenManager; a 401 failure in sendRequest
     * clears the manager's state.
     */
    public static String getToken() {
        return AppleTokenManager.getToken();
    }

    /**
     * A new header map is built for each request, holding the token as a Bearer credential.
     */
    private static Map buildAuthHeaders() {
        Map headers = new HashMap();
        headers.put("Authorization", "Bearer " + getToken());
        return headers;
    }

    /**
     * Searches songs only, passing the caller's limit as text; searchSongs turns the reply into
     * the songs list of a parsed search result.
     */
    public static void searchSongsInStorefront(String storeFront, String term, int limit, TApiListener listener) {
        if (listener == null) {
            throw new RuntimeException("listener cannot be null");
        }
        Map params = new HashMap();
        params.put("term", normalizeTerm(term));
        params.put("types", "songs");
        params.put("limit", String.valueOf(limit));
        sendRequestWithParser(buildSearchUrl(storeFront), params, listener, AppleApi::searchSongs);
    }

    /**
     * Fixed limit of 25 results.
     */
    public static void searchSongsInStorefrontWithDefaultLimit(String storeFront, String term, TApiListener listener) {
        searchSongsInStorefront(storeFront, term, 25, listener);
    }

    /**
     * Unlike the other searches, this delivers a single TSongInfo. parseSongId takes the first hit
     * and starts a second lookup by id, blocking the HTTP callback thread until that lookup
     * finishes or 10 seconds pass.
     */
    public static void searchSongsByTerm(String term, TApiListener apiListener) {
        if (apiListener == null) {
            throw new RuntimeException("listener cannot be null");
        }
        Map params = new HashMap();
        params.put("term", normalizeTerm(term));
        params.put("types", "songs");
        sendRequestWithParser(getSearchUrl(), params, apiListener, response -> parseSongId(response));
    }

    /**
     * A missing id is reported through onError with code -1 rather than thrown, while a null
     * listener throws. The cache key is built from the id and, when given, the locale, so each
     * language is cached separately; for example id "123" with locale "fr" gives
     * "apple_song_123_fr".
     */
    public static void getSongById(String country, String appleSongId, String locale, TApiListener apiListener) {
        if (apiListener == null) {
            throw new RuntimeException("listener cannot be null");
        }
        if (TextUtils.isEmpty(appleSongId)) {
            apiListener.onError("", -1, "appleSongId cannot be null");
            return;
        }

        Map params = new HashMap();
        params.put("ids", appleSongId);
        // Including albums and artists fills the relationships block that parseSong reads for
        // artistInfo, albumInfo and releaseDate.
        params.put("include", "albums,artists");
        if (!TextUtils.isEmpty(locale)) {
            params.put("l", locale);
        }

        String cacheKey = "apple_song_" + appleSongId;
        if (!TextUtils.isEmpty(locale)) {
            cacheKey += "_" + locale;
        }
        sendRequest(buildSongsUrl(country), params, apiListener, response -> parseSongInfo(response), new CacheRequest(cacheKey));
    }

    /**
     * Filters songs by ISRC in the given storefront; the country is placed in the path as passed,
     * and the cache key holds only the ISRC.
     */
    public static void searchSongByIsrc(String isrc, String country, String locale, TApiListener apiListener) {
        if (apiListener == null) {
            throw new RuntimeException("listener cannot be null");
        }
        Map params = new HashMap();
        params.put("filter[isrc]", isrc);
        params.put("include", "albums,artists");
        if (!TextUtils.isEmpty(locale)) {
            params.put("l", locale);
        }

        String cacheKey = "apple_search_isrc_" + isrc;
        sendRequest(String.format("https://api.music.apple.com/v1/catalog/%s/songs", country), params, apiListener, response -> parseSongInfo(response), new CacheRequest(cacheKey));
    }

    /**
     * Album search limited to 15 results, parsed into the albums section of a search result.
     */
    public static void searchAlbums(String term, TApiListener apiListener) {
        if (apiListener == null) {
            throw new RuntimeException("listener cannot be null");
        }
        Map params = new HashMap();
        params.put("term", normalizeTerm(term));
        params.put("types", "albums");
        params.put("limit", "15");
        sendRequestWithParser(getSearchUrl(), params, apiListener, AppleApi::searchAlbumResults);
    }

    /**
     * Asks for a single artist and adapts the list result: the wrapping listener passes the first
     * ArtistInfo on through onSuccess, or reports "no data" with code -1 when the list is empty.
     */
    public static void searchArtist(String term, TApiListener listener) {
        if (listener == null) {
            throw new RuntimeException("listener cannot be null");
        }
        Map params = new HashMap();
        params.put("term", term);
        params.put("types", "artists");
        params.put("limit", "1");
        sendRequestWithParser(getSearchUrl(), params, new TApiListener() {
            // onSuccess below casts the parsed result to List and sends it here.
            public void onListLoaded(List list) {
                if (!CollectionUtils.isEmpty(list)) {
                    listener.onSuccess((ArtistInfo) list.get(0));
                    return;
                }
                listener.onError("", -1, "no data");
            }

            @Override
            public void onError(String url, int statusCode, String error) {
                // Errors pass through unchanged, so the caller sees the original URL and status
                // code.
                listener.onError(url, statusCode, error);
            }

            @Override
            public void onSuccess(Object data) {
                onListLoaded((List) data);
            }
        }, response -> parseArtistSearch(response));
    }

    /**
     * Same as searchArtist but always queries the "cn" storefront, whatever the device country;
     * the "l" parameter still comes from the device locale in sendRequest.
     */
    public static void searchArtistInCnStorefront(String term, TApiListener listener) {
        if (listener == null) {
            throw new RuntimeException("listener cannot be null");
        }
        Map params = new HashMap();
        params.put("term", term);
        params.put("types", "artists");
        params.put("limit", "1");
        sendRequestWithParser(String.format("https://api.music.apple.com/v1/catalog/%s/search", "cn"), params, new TApiListener() {
            public void onListLoaded(List list) {
                if (!CollectionUtils.isEmpty(list)) {
                    listener.onSuccess((ArtistInfo) list.get(0));
                    return;
                }
                listener.onError("", -1, "no data");
            }

            @Override
            public void onError(String url, int statusCode, String error) {
                listener.onError(url, statusCode, error);
            }

            @Override
            public void onSuccess(Object data) {
                onListLoaded((List) data);
            }
        }, response -> parseArtistSearch(response));
    }

    /**
     * Returns up to 15 artists as a List directly to the caller's listener, without the first-item
     * adaptation that searchArtist uses.
     */
    public static void searchArtists(String term, TApiListener listener) {
        if (listener == null) {
            throw new RuntimeException("listener cannot be null");
        }
        Map params = new HashMap();
        params.put("term", term);
        params.put("types", "artists");
        params.put("limit", "15");
        sendRequestWithParser(getSearchUrl(), params, listener, response -> parseArtistSearch(response));
    }

    /**
     * Album details come from the album endpoint with no extra parameters. The cache key prefix
     * must not change, or existing cached entries will no longer be found.
     */
    public static void getAlbumInfo(String albumId, TApiListener apiListener) {
        if (apiListener == null) {
            throw new RuntimeException("listener cannot be null");
        }

        Map params = new HashMap();
        String url = buildAlbumUrl(albumId);
        String cacheKey = "applet_albums_" + albumId;

        sendRequest(url, params, apiListener, response -> parseAlbumInfo(response), new CacheRequest(cacheKey, 604800));
    }

    /**
     * Artist details are cached per artist id; parseArtistInfo returns a partly filled object when
     * attributes or artwork are missing.
     */
    public static void getArtistInfo(String artistId, TApiListener apiListener) {
        if (apiListener == null) {
            throw new RuntimeException("listener cannot be null");
        }

        Map params = new HashMap();
        String url = buildArtistUrl(artistId);
        String cacheKey = "apple_artist_" + artistId;

        sendRequest(url, params, apiListener, response -> parseArtistInfo(response), new CacheRequest(cacheKey, 604800));
    }

    /**
     * Requests the artist with its albums relationship included; parseAlbums then reads the album
     * list from that relationship, not from the artist attributes.
     */
    public static void getArtistAlbums(String artistId, TApiListener apiListener) {
        if (apiListener == null) {
            throw new RuntimeException("listener cannot be null");
        }

        Map params = new HashMap();
        params.put("include", "albums");
        String url = buildArtistUrl(artistId);
        String cacheKey = "apple_artist_albums_" + artistId;

        sendRequest(url, params, apiListener, response -> parseAlbums(response), new CacheRequest(cacheKey, 604800));
    }

    /**
     * A single request fetches several artist views plus the albums relationship.
     * parseArtistRelation falls back to that relationship when no featured albums come back.
     */
    public static void getArtistRelation(String artistId, TApiListener apiListener) {
        if (apiListener == null) {
            throw new RuntimeException("listener cannot be null");
        }

        Map params = new HashMap();
        params.put("views", "top-songs,latest-release,featured-playlists,featured-albums,singles");
        params.put("include", "albums");
        String url = buildArtistUrl(artistId);
        String cacheKey = "apple_artist_relate_" + artistId;

        sendRequest(url, params, apiListener, response -> parseArtistRelation(artistId, response), new CacheRequest(cacheKey, 604800));
    }

    /**
     * Each artist is parsed inside its own try, so an item without a name or artwork is skipped
     * and the others are kept. A top-level failure is logged and the list built so far is
     * returned, never null. Avatar URLs get the "{w}x{h}" placeholder replaced with 600x600.
     */
    private static List parseArtistSearch(String response) {
        List apiResult = new ArrayList();
        try {
            JSONObject json = new JSONObject(response);
            JSONObject results = json.getJSONObject("results");
            if (results.has("artists")) {
                JSONObject artistResults = results.getJSONObject("artists");
                JSONArray artistsData = artistResults.getJSONArray("data");
                if (artistsData != null && artistsData.length() > 0) {
                    for (int i = 0; i < artistsData.length(); i++) {
                        try {
                            JSONObject song = artistsData.getJSONObject(i);
                            ArtistInfo artistInfo = new ArtistInfo();
                            artistInfo.apiSource = "apple";
                            artistInfo.thirdArtistId = song.getString("id");
                            JSONObject atts = song.getJSONObject("attributes");
                            artistInfo.name = atts.getString("name");
                            artistInfo.avatarUrl = atts.getJSONObject("artwork").getString("url").replace("{w}x{h}", "600x600");
                            apiResult.add(artistInfo);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } catch (Exception e) {
            SLogger.eu("search from Apple error", e);
        }

        return apiResult;
    }

    /**
     * The first element of data is taken as the album. parseAlbumSongs parses the track list from
     * the same response text, then the album artwork at 300x300 overwrites each track's artwork.
     * Any exception, including a missing name or releaseDate, returns null, which sendRequest
     * reports as a parse error.
     */
    private static AlbumInfo parseAlbumInfo(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray dataJsonArray = jsonObject.getJSONArray("data");
            JSONObject albumJsonObject = dataJsonArray.getJSONObject(0);

            AlbumInfo albumInfo = new AlbumInfo();
            JSONObject attributesJsonObject = albumJsonObject.getJSONObject("attributes");
            albumInfo.thirdAlbumId = albumJsonObject.getString("id");
            albumInfo.name = attributesJsonObject.getString("name");
            albumInfo.releaseDate = attributesJsonObject.getString("releaseDate");
            albumInfo.numOfSongs = attributesJsonObject.optInt("trackCount");
            albumInfo.tSongInfoList = parseAlbumSongs(response);
            albumInfo.apiSource = "apple";
            if (attributesJsonObject.has("artwork")) {
                albumInfo.artworkUrl = attributesJsonObject.getJSONObject("artwork").getString("url");
                if (!TextUtils.isEmpty(albumInfo.artworkUrl)) {
                    albumInfo.artworkUrl = albumInfo.artworkUrl.replace("{w}x{h}", "300x300");
                }
            }

            // This runs after both values are set; if the album has no artwork, the tracks keep
            // the artwork that parseSong gave them.
            if (!TextUtils.isEmpty(albumInfo.artworkUrl) && !CollectionUtils.isEmpty(albumInfo.tSongInfoList)) {
                for (TSongInfo songInfo : albumInfo.tSongInfoList) {
                    songInfo.artworkUrl = albumInfo.artworkUrl;
                }
            }
            if (albumJsonObject.has("relationships")) {
                // Only the first related artist is kept.
                JSONObject artistJsonObject = albumJsonObject.getJSONObject("relationships").getJSONObject("artists");
                JSONArray artistJsonArray = artistJsonObject.optJSONArray("data");
                if (artistJsonArray != null && artistJsonArray.length() > 0) {
                    albumInfo.artistInfo = parseArtist(artistJsonArray.getJSONObject(0));
                }
            }
            return albumInfo;
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Walks data[0].relationships.tracks.data and parses each entry as a song. A reply without
     * relationships or tracks gives an empty list; a malformed track ends the whole parse, and
     * null is returned after logging.
     */
    private static List parseAlbumSongs(String response) {
        try {
            List<TSongInfo> songInfoList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            JSONArray dataJsonArray = jsonObject.getJSONArray("data");
            JSONObject albumJsonObject = dataJsonArray.getJSONObject(0);
            if (albumJsonObject.has("relationships")) {
                JSONObject relationshipJsonObject = albumJsonObject.getJSONObject("relationships");
                if (relationshipJsonObject.has("tracks")) {
                    JSONObject trackObject = relationshipJsonObject.getJSONObject("tracks");
                    JSONArray tracksDataArray = trackObject.optJSONArray("data");
                    if (tracksDataArray != null) {
                        for (int i = 0; i < tracksDataArray.length(); i++) {
                            TSongInfo songInfo = parseSong(tracksDataArray.getJSONObject(i));
                            if (songInfo != null) {
                                songInfoList.add(songInfo);
                            }
                        }
                    }
                }
            }
            return songInfoList;
        } catch (Exception e) {
            SLogger.eu("parse album songs error", e);
        }

        return null;
    }

    /**
     * Keeps only the first song in data. A missing or empty data array returns null, so
     * sendRequest reports an error rather than an empty success.
     */
    private static TSongInfo parseSongInfo(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray dataJsonArray = json.optJSONArray("data");
            if (dataJsonArray == null || dataJsonArray.length() == 0) {
                return null;
            }
            JSONObject data = dataJsonArray.getJSONObject(0);
            return parseSong(data);
        } catch (Exception e) {
            SLogger.eu("parse apple song info error", e);
        }

        return null;
    }

    /**
     * Builds an ArtistInfo from data[0]. When attributes or artwork are missing it returns the
     * object partly filled; any JSON error returns null and logs the raw reply.
     */
    private static ArtistInfo parseArtistInfo(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray data = json.getJSONArray("data");
            if (data != null && data.length() != 0) {
                JSONObject song = data.getJSONObject(0);
                ArtistInfo artistInfo = new ArtistInfo();
                artistInfo.apiSource = "apple";
                artistInfo.thirdArtistId = song.getString("id");
                if (!song.has("attributes")) {
                    return artistInfo;
                }
                JSONObject atts = song.getJSONObject("attributes");
                artistInfo.name = atts.getString("name");
                if (atts.has("artwork")) {
                    artistInfo.avatarUrl = atts.getJSONObject("artwork").getString("url").replace("{w}x{h}", "600x600");
                    return artistInfo;
                }
                return artistInfo;
            } else {
                return null;
            }
        } catch (Exception e) {
            SLogger.eu("parse apple artist response error", "response", response, e);
        }

        return null;
    }

    /**
     * Used by album, song and relation parsing. Only id is required: missing attributes leave name
     * and avatar unset, but attributes without a name throw to the caller.
     */
    private static ArtistInfo parseArtist(JSONObject object) throws JSONException {
        ArtistInfo artistInfo = new ArtistInfo();
        artistInfo.apiSource = "apple";
        artistInfo.thirdArtistId = object.getString("id");
        if (!object.has("attributes")) {
            return artistInfo;
        }
        JSONObject atts = object.getJSONObject("attributes");
        artistInfo.name = atts.getString("name");
        if (atts.has("artwork")) {
            artistInfo.avatarUrl = atts.getJSONObject("artwork").getString("url").replace("{w}x{h}", "600x600");
        }
        return artistInfo;
    }

    /**
     * Reads albums from data[0].relationships.albums.data. Errors are swallowed and the list built
     * so far is returned, so callers always get a list, possibly an empty one.
     */
    private static List parseAlbums(String response) {
        List albumInfoList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray dataJsonArray = jsonObject.getJSONArray("data");
            JSONObject albumJsonObject = dataJsonArray.getJSONObject(0);
            if (albumJsonObject.has("relationships")) {
                JSONObject relationshipJsonObject = albumJsonObject.getJSONObject("relationships");
                if (relationshipJsonObject.has("albums")) {
                    JSONObject albumsJsonObject = relationshipJsonObject.getJSONObject("albums");
                    JSONArray albumJsonArray = albumsJsonObject.optJSONArray("data");
                    if (albumJsonArray != null) {
                        for (int i = 0; i < albumJsonArray.length(); i++) {
                            AlbumInfo albumInfo = parseAlbum(albumJsonArray.getJSONObject(i));
                            if (albumInfo != null) {
                                albumInfoList.add(albumInfo);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return albumInfoList;
    }

    /**
     * Builds the artist page from the reply: name and editorial notes from attributes, then top
     * songs, latest release, featured albums, singles, featured playlists and similar artists,
     * each only when present. An error in any section discards all of it and returns null after
     * logging.
     */
    private static ArtistViewsInfo parseArtistRelation(String artistId, String response) {
        try {
            ArtistViewsInfo artistViewsInfo = new ArtistViewsInfo();
            artistViewsInfo.thirdId = artistId;
            JSONObject jsonObject = new JSONObject(response);
            JSONArray dataJsonArray = jsonObject.getJSONArray("data");
            JSONObject artistJsonObject = dataJsonArray.getJSONObject(0);
            if (artistJsonObject.has("attributes")) {
                JSONObject attributesJsonObject = artistJsonObject.getJSONObject("attributes");
                artistViewsInfo.artistName = attributesJsonObject.optString("name");
                if (attributesJsonObject.has("editorialNotes")) {
                    JSONObject noteJsonObject = attributesJsonObject.getJSONObject("editorialNotes");
                    artistViewsInfo.description = noteJsonObject.optString("standard");
                }
            }
            if (artistJsonObject.has("views")) {
                JSONObject viewsJsonObject = artistJsonObject.getJSONObject("views");
                if (viewsJsonObject.has("top-songs")) {
                    JSONObject trackViewObject = viewsJsonObject.getJSONObject("top-songs");
                    JSONArray topSongsJsonArray = trackViewObject.optJSONArray("data");
                    if (topSongsJsonArray != null) {
                        for (int i = 0; i < topSongsJsonArray.length(); i++) {
                            TSongInfo songInfo = parseSong(topSongsJsonArray.getJSONObject(i));
                            // parseSong throws instead of returning null, so one bad top song ends
                            // the whole parse through the outer catch.
                            artistViewsInfo.addTopSong(songInfo);
                        }
                    }
                }

                if (viewsJsonObject.has("latest-release")) {
                    JSONObject latestReleaseJsonObject = viewsJsonObject.getJSONObject("latest-release");
                    JSONArray latestReleaseJsonArray = latestReleaseJsonObject.optJSONArray("data");
                    if (latestReleaseJsonArray != null && latestReleaseJsonArray.length() > 0) {
                        // Only the first latest-release entry is used; parseLatestRelease catches
                        // its own errors and may store null here.
                        artistViewsInfo.latestReleaseInfo = parseLatestRelease(latestReleaseJsonArray.getJSONObject(0));
                    }
                }

                if (viewsJsonObject.has("featured-albums")) {
                    JSONObject featuredAlbumViewObject = viewsJsonObject.getJSONObject("featured-albums");
                    JSONArray featuredAlbumsJsonArray = featuredAlbumViewObject.optJSONArray("data");
                    if (featuredAlbumsJsonArray != null) {
                        for (int i = 0; i < featuredAlbumsJsonArray.length(); i++) {
                            AlbumInfo albumInfo = parseAlbum(featuredAlbumsJsonArray.getJSONObject(i));
                            if (albumInfo != null) {
                                artistViewsInfo.addFeatureAlbum(albumInfo);
                            }
                        }
                    }
                }

                if (viewsJsonObject.has("singles")) {
                    JSONObject singleViewObject = viewsJsonObject.getJSONObject("singles");
                    JSONArray singlesJsonArray = singleViewObject.optJSONArray("data");
                    if (singlesJsonArray != null) {
                        for (int i = 0; i < singlesJsonArray.length(); i++) {
                            AlbumInfo albumInfo = parseAlbum(singlesJsonArray.getJSONObject(i));
                            if (albumInfo != null) {
                                artistViewsInfo.addSingleAlbum(albumInfo);
                            }
                        }
                    }
                }

                if (viewsJsonObject.has("featured-playlists")) {
                    JSONObject featuredPlaylistsViewObject = viewsJsonObject.getJSONObject("featured-playlists");
                    JSONArray featuredPlaylistsJsonArray = featuredPlaylistsViewObject.optJSONArray("data");
                    if (featuredPlaylistsJsonArray != null) {
                        for (int i = 0; i < featuredPlaylistsJsonArray.length(); i++) {
                            TPlaylistInfo playlistInfo = parsePlaylist(featuredPlaylistsJsonArray.getJSONObject(i));
                            if (playlistInfo != null) {
                                artistViewsInfo.addPlaylist(playlistInfo);
                            }
                        }
                    }
                }

                if (viewsJsonObject.has("similar-artists")) {
                    JSONObject sameArtistViewObject = viewsJsonObject.getJSONObject("similar-artists");
                    JSONArray similarArtistsJsonArray = sameArtistViewObject.optJSONArray("data");
                    if (similarArtistsJsonArray != null) {
                        for (int i = 0; i < similarArtistsJsonArray.length(); i++) {
                            ArtistInfo artistInfo = parseArtist(similarArtistsJsonArray.getJSONObject(i));
                            if (artistInfo != null) {
                                artistViewsInfo.addArtist(artistInfo);
                            }
                        }
                    }
                }
            }

            // When the featured-albums view is missing or empty, the albums relationship requested
            // by getArtistRelation is used instead. parseAlbums never returns null, so on an empty
            // list the loop simply runs zero times.
            if (CollectionUtils.isEmpty(artistViewsInfo.featureAlbumInfoList)) {
                List<AlbumInfo> allAlbums = parseAlbums(response);
                for (AlbumInfo albumInfo : allAlbums) {
                    artistViewsInfo.addFeatureAlbum(albumInfo);
                }
            }

            return artistViewsInfo;
        } catch (Exception e) {
            SLogger.eu("parse artist relation info error", e, "artistId", artistId);
        }
        return null;
    }

    /**
     * id, name and artwork are required, and a missing field throws to the caller. Artwork is
     * sized 600x600.
     */
    private static TPlaylistInfo parsePlaylist(JSONObject object) throws JSONException {
        TPlaylistInfo playlistInfo = new TPlaylistInfo();
        playlistInfo.thirdId = object.getString("id");
        JSONObject att = object.getJSONObject("attributes");
        playlistInfo.name = att.getString("name");
        playlistInfo.artworkUrl = att.getJSONObject("artwork").getString("url").replace("{w}x{h}", "600x600");
        return playlistInfo;
    }

    /**
     * id, name, artistName and artwork are required and throw when missing; trackCount and
     * releaseDate use the optInt and optString defaults when absent.
     */
    private static AlbumInfo parseAlbum(JSONObject object) throws JSONException {
        AlbumInfo albumInfo = new AlbumInfo();
        albumInfo.apiSource = "apple";
        albumInfo.thirdAlbumId = object.getString("id");
        JSONObject att = object.getJSONObject("attributes");
        albumInfo.name = att.getString("name");
        albumInfo.artist = att.getString("artistName");
        albumInfo.numOfSongs = att.optInt("trackCount");
        albumInfo.releaseDate = att.optString("releaseDate");
        JSONObject artwork = att.getJSONObject("artwork");
        String url = artwork.getString("url");
        albumInfo.artworkUrl = url.replace("{w}x{h}", "600x600");
        return albumInfo;
    }

    /**
     * id and type are filled first. Attributes are optional, but when they are present, artwork
     * and name are required. Unlike the other item parsers, any error here returns null instead of
     * throwing.
     */
    private static LatestReleaseInfo parseLatestRelease(JSONObject object) {
        try {
            LatestReleaseInfo releaseInfo = new LatestReleaseInfo();
            releaseInfo.thirdId = object.getString("id");
            releaseInfo.type = object.getString("type");
            JSONObject attributesJsonObject = object.optJSONObject("attributes");
            if (attributesJsonObject != null) {
                releaseInfo.artworkUrl = attributesJsonObject.getJSONObject("artwork").getString("url");
                if (!TextUtils.isEmpty(releaseInfo.artworkUrl)) {
                    releaseInfo.artworkUrl = releaseInfo.artworkUrl.replace("{w}x{h}", "300x300");
                }

                releaseInfo.name = attributesJsonObject.getString("name");
                releaseInfo.releaseDate = attributesJsonObject.optString("releaseDate");
            }
            return releaseInfo;
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Cached like albums and artists; the parsed playlist includes its track list.
     */
    public static void getPlaylistInfo(String playlistId, TApiListener apiListener) {
        if (apiListener == null) {
            throw new RuntimeException("listener cannot be null");
        }

        Map params = new HashMap();
        String url = buildPlaylistUrl(playlistId);
        String cacheKey = "applet_playlist_" + playlistId;

        sendRequest(url, params, apiListener, response -> parsePlaylistInfo(response), new CacheRequest(cacheKey, 604800));
    }

    /**
     * Playlist replies use the same data[0].relationships.tracks layout as albums, so
     * parseAlbumSongs is reused for the tracks. numOfSongs is set only when that list is
     * non-empty, and an error in the header fields returns null.
     */
    private static TPlaylistInfo parsePlaylistInfo(String response) {
        try {
            TPlaylistInfo playlistInfo = new TPlaylistInfo();
            playlistInfo.playlistType = "playlist";
            playlistInfo.source = "apple";
            JSONObject jsonObject = new JSONObject(response);
            JSONArray dataJsonArray = jsonObject.getJSONArray("data");
            JSONObject dataJsonObject = dataJsonArray.getJSONObject(0);
            playlistInfo.thirdId = dataJsonObject.getString("id");
            JSONObject attributesJsonObject = dataJsonObject.getJSONObject("attributes");
            playlistInfo.name = attributesJsonObject.getString("name");
            if (attributesJsonObject.has("artwork")) {
                playlistInfo.artworkUrl = attributesJsonObject.getJSONObject("artwork").getString("url");
                if (!TextUtils.isEmpty(playlistInfo.artworkUrl)) {
                    playlistInfo.artworkUrl = playlistInfo.artworkUrl.replace("{w}x{h}", "300x300");
                }
            }
            playlistInfo.songInfoList = parseAlbumSongs(response);
            if (!CollectionUtils.isEmpty(playlistInfo.songInfoList)) {
                playlistInfo.numOfSongs = playlistInfo.songInfoList.size();
            }

            return playlistInfo;
        } catch (Exception e) {
        }

        return null;
    }

    // Takes the first song id of a search response and loads its full info, waiting up to 10 seconds.
    private static TSongInfo parseSongId(String response) {
        try {
            JSONObject json = new JSONObject(response);

            JSONObject results = json.getJSONObject("results");
            // A reply with no songs, or an empty song list, gives an empty TSongInfo rather than
            // null, so sendRequest treats it as a success and not an error.
            if (!results.has("songs")) {
                SLogger.e("cannot obtain apple song id");
                return new TSongInfo();
            }
            JSONObject songResults = results.getJSONObject("songs");
            JSONArray dataJsonArray = songResults.optJSONArray("data");
            if (dataJsonArray == null || dataJsonArray.length() == 0) {
                return new TSongInfo();
            }
            JSONObject songObject = dataJsonArray.getJSONObject(0);
            String songId = songObject.getString("id");

            // The one-element array lets the anonymous listener store the result that this thread
            // reads after the latch. A failed lookup or a timeout leaves it null, which
            // sendRequest turns into a parse error.
            final TSongInfo[] songInfo = new TSongInfo[1];
            CountDownLatch latch = new CountDownLatch(1);
            getSongInfo(songId, new TApiListener() {
                public void onSongLoaded(TSongInfo data) {
                    songInfo[0] = data;
                    latch.countDown();
                }

                @Override
                public void onError(String url, int statusCode, String error) {
                    latch.countDown();
                }

                @Override
                public void onSuccess(Object data) {
                    onSongLoaded((TSongInfo) data);
                }
            });
            try {
                // An interrupt is swallowed and handled the same way as a timeout.
                latch.await(10, TimeUnit.SECONDS);
            } catch (Exception e) {
            }

            return songInfo[0];
        } catch (Exception e) {
            SLogger.eu("parse apple song id error", e);
        }

        return null;
    }

    /**
     * Parses every section found under results into the matching list of a parser.SearchResult;
     * the parameter holds response text, not a URL. A failure in any item stops parsing at that
     * point, and the partly filled result is still returned.
     */
    private static parser.SearchResult parseSearchResult(String url) {
        parser.SearchResult result = new parser.SearchResult();

        try {
            JSONObject json = new JSONObject(url);
            JSONObject results = json.getJSONObject("results");

            if (results.has("songs")) {
                JSONObject songs = results.getJSONObject("songs");
                JSONArray data = songs.optJSONArray("data");
                if (data != null && data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject song = data.getJSONObject(i);
                        result.songs.add(parseSong(song));
                    }
                }
            }

            if (results.has("albums")) {
                JSONObject albums = results.getJSONObject("albums");
                JSONArray dataArray = albums.optJSONArray("data");
                if (dataArray != null && dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        result.albums.add(parseAlbum(dataObject));
                    }
                }
            }

            if (results.has("playlists")) {
                JSONObject playlistsObject = results.getJSONObject("playlists");
                JSONArray dataArray = playlistsObject.optJSONArray("data");
                if (dataArray != null && dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        result.playlists.add(parsePlaylist(dataObject));
                    }
                }
            }

            if (results.has("artists")) {
                JSONObject albums = results.getJSONObject("artists");
                JSONArray dataArray = albums.optJSONArray("data");
                if (dataArray != null && dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        result.artists.add(parseArtist(dataObject));
                    }
                }
            }
        } catch (Exception e) {
            SLogger.eu("search from Apple error", e);
        }

        return result;
    }

    /**
     * id, attributes, name and artwork are required; isrc, album and artist names, duration and
     * track number fall back to the optString and optInt defaults. When relationships is present,
     * both its artists and albums blocks must exist, or a JSONException is thrown. The song's
     * releaseDate comes from its first related album, and that album is given the song's artist.
     */
    private static TSongInfo parseSong(JSONObject jsonObject) throws JSONException {
        TSongInfo songInfo = new TSongInfo();
        songInfo.thirdTrackId = jsonObject.getString("id");
        JSONObject attributesJSON = jsonObject.getJSONObject("attributes");
        songInfo.trackName = attributesJSON.getString("name");
        songInfo.isrc = attributesJSON.optString("isrc");
        songInfo.durationInMillis = attributesJSON.optInt("durationInMillis");
        songInfo.genres = parseGenres(attributesJSON);
        songInfo.artworkUrl = attributesJSON.getJSONObject("artwork").getString("url");
        if (!TextUtils.isEmpty(songInfo.artworkUrl)) {
            songInfo.artworkUrl = songInfo.artworkUrl.replace("{w}x{h}", "300x300");
        }
        songInfo.albumName = attributesJSON.optString("albumName");
        songInfo.artistName = attributesJSON.optString("artistName");
        songInfo.trackNumber = attributesJSON.optInt("trackNumber");
        if (jsonObject.has("relationships")) {
            JSONArray artistsJsonArray = jsonObject.getJSONObject("relationships").getJSONObject("artists").optJSONArray("data");
            if (artistsJsonArray != null && artistsJsonArray.length() > 0) {
                songInfo.artistInfo = parseArtist(artistsJsonArray.getJSONObject(0));
            }

            JSONArray albumsJsonArray = jsonObject.getJSONObject("relationships").getJSONObject("albums").optJSONArray("data");
            if (albumsJsonArray != null && albumsJsonArray.length() > 0) {
                songInfo.albumInfo = parseAlbum(albumsJsonArray.getJSONObject(0));
                songInfo.releaseDate = songInfo.albumInfo.releaseDate;
            }

            if (songInfo.artistInfo != null && songInfo.albumInfo != null) {
                songInfo.albumInfo.artistInfo = songInfo.artistInfo;
            }
        }

        return songInfo;
    }

    /**
     * Joins genreNames with commas; for example ["Pop","Rock"] gives "Pop,Rock". With no
     * genreNames key or an empty array the joined value is empty, and the default genre from
     * region.RegionConfig is returned instead.
     */
    private static String parseGenres(JSONObject object) throws JSONException {
        String genres = null;
        if (object.has("genreNames")) {
            List list = new ArrayList();
            JSONArray genresArray = object.getJSONArray("genreNames");
            if (genresArray != null && genresArray.length() > 0) {
                for (int i = 0; i < genresArray.length(); i++) {
                    list.add(genresArray.getString(i));
                }
            }

            genres = String.join(",", list);
        }
        return TextUtils.isEmpty(genres) ? region.RegionConfig.defaultGenre : genres;
    }

    /**
     * Trims the term and collapses runs of spaces into one; for example "  blue   sky " becomes
     * "blue sky". Tabs and other whitespace inside the term are left as they are, and a null term
     * throws.
     */
    private static String normalizeTerm(String term) {
        return term.trim().replaceAll(" +", " ");
    }

    /**
     * Returns cached top songs when there are any. Otherwise it fetches page one at offset 0 and,
     * only when that page came back full, page two, for at most 100 songs. Each page waits up to
     * 10 seconds, so the caller can block for up to 20. Only a non-empty result is stored,
     * serialised with Gson under the same key used for the lookup.
     */
    public static List loadTopSongs(String artistId) {
        String cacheKey = "apple_top_songs_" + artistId;
        Type jsonType = new TypeToken<List<TSongInfo>>() {
        }.getType();
        List songs = (List) CacheManager.getInstance().get(cacheKey, jsonType);
        if (!CollectionUtils.isEmpty(songs)) {
            return songs;
        }

        List songInfoList = new ArrayList();
        List firstPageSongs = fetchTopSongsPage(artistId, 0);
        songInfoList.addAll(firstPageSongs);
        if (firstPageSongs.size() >= 50) {
            // The second request starts right after page one, so with 50 songs on page one its
            // offset is 50.
            List secondPageSongs = fetchTopSongsPage(artistId, firstPageSongs.size());
            songInfoList.addAll(secondPageSongs);
        }

        if (!CollectionUtils.isEmpty(songInfoList)) {
            Gson gson = new Gson();
            String value = gson.toJson(songInfoList);
            CacheManager.getInstance().put(cacheKey, value);
        }

        return songInfoList;
    }

    /**
     * Turns the asynchronous page request into a blocking call: the listener fills the local list
     * and releases the latch. After an error, or once the 10-second wait ends, the list is
     * returned as it is, possibly empty.
     */
    public static List fetchTopSongsPage(String artistId, int offset) {
        List songInfoList = new ArrayList();
        CountDownLatch countDownLatch = new CountDownLatch(1);
        requestTopSongsPage(artistId, offset, new TApiListener() {
            public void onListLoaded(List data) {
                songInfoList.addAll(data);
                countDownLatch.countDown();
            }

            @Override
            public void onError(String url, int statusCode, String error) {
                countDownLatch.countDown();
            }

            @Override
            public void onSuccess(Object data) {
                onListLoaded((List) data);
            }
        });

        try {
            countDownLatch.await(10, TimeUnit.SECONDS);
        } catch (Exception e) {
        }

        return songInfoList;
    }

    /**
     * Delivers the parsed page as a List through onSuccess; individual pages are not cached.
     */
    public static void requestTopSongsPage(String artistId, int offset, TApiListener apiListener) {
        if (apiListener == null) {
            throw new RuntimeException("listener cannot be null");
        }

        Map params = new HashMap();
        String url = buildArtistTopSongsUrl(artistId, offset);
        sendRequestWithParser(url, params, apiListener, response -> parsePageTopSongs(response));
    }

    /**
     * On top-song pages the songs sit directly under data. A malformed song ends the page, and
     * null is returned after logging.
     */
    private static List parsePageTopSongs(String response) {
        try {
            List songs = new ArrayList();

            JSONObject json = new JSONObject(response);

            JSONArray dataArray = json.optJSONArray("data");
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    TSongInfo songInfo = parseSong(dataArray.getJSONObject(i));
                    if (songInfo != null) {
                        songs.add(songInfo);
                    }
                }
            }

            return songs;
        } catch (Exception e) {
            SLogger.eu("parse top songs error");
        }

        return null;
    }

    /**
     * Used by searches and page requests that neither read nor write the response cache.
     */
    private static void sendRequestWithParser(String url, Map urlParams, TApiListener apiListener, parser.ResponseParser responseParser) {
        sendRequest(url, urlParams, apiListener, responseParser, null);
    }

    /**
     * Single path for every request: it prepares the callback, tries the cache, adds the language
     * parameter and auth header, and then sends through HttpClient. A null parser result becomes
     * onError with code -1.
     */
    private static void sendRequest(String url, Map urlParams, TApiListener apiListener, parser.ResponseParser responseParser, CacheRequest cacheRequest) {
        if (apiListener == null) {
            throw new RuntimeException("listener cannot be null");
        }
        // The start time is taken before the cache lookup, so the duration logged for a cache hit
        // also includes the executor delay.
        final long startTime = System.currentTimeMillis();
        HttpResponseCallback responseCallback = new HttpResponseCallback() {

            @Override
            public boolean shouldCache() {
                // Caching is done here through CacheUtil and the CacheRequest, so the callback
                // asks for no caching of its own.
                return false;
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                SLogger.d("request Apple spent time, time: " + (System.currentTimeMillis() - startTime));
                // The parser runs on the callback thread, and parseSongId blocks that thread for a
                // nested request.
                Object result = responseParser.parse(response);
                if (result != null) {
                    apiListener.onSuccess(result);

                    // The raw reply text is cached, not the parsed object, and only after a parse
                    // that produced a result. A cache hit also passes through here and writes the
                    // same entry again.
                    if (cacheRequest != null) {
                        CacheUtil.put(cacheRequest.getKey(), response, cacheRequest.getGroup(), cacheRequest.getDuration());
                    }
                } else {
                    apiListener.onError(url, -1, "parse Apple music response info error");
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                // The listener is told first, with the URL appended to the error text.
                apiListener.onError(url, statusCode, error + "_" + url);
                // A 401 clears AppleTokenManager's state; any other failure removes the cached
                // entry for this request.
                if (statusCode == 401) {
                    AppleTokenManager.clear();
                } else {
                    if (cacheRequest != null) {
                        CacheUtil.clear(cacheRequest.getKey());
                    }
                }
                // A 429 is also logged through SLogger.eu, before the general log line.
                if (statusCode == 429) {
                    SLogger.eu("request apple api error");
                }

                SLogger.e("request apple api error, statusCode: " + statusCode + ", error: " + error);
            }
        };

        // A cached response is delivered first; the network is only hit again when the cache request asks for a refresh.
        if (cacheRequest != null) {
            String responseInfo = CacheUtil.get(cacheRequest.getKey(), cacheRequest.getDuration());
            if (responseInfo != null) {
                SLogger.d("load apple data from cache, key: " + cacheRequest.getKey());
                // The cached text goes to the same onSuccess on the callback executor, so
                // listeners are called asynchronously whether or not the data came from the cache.
                // When refresh is enabled they can receive onSuccess twice.
                TaskExecutor.THREAD_POOL_EXECUTOR_CALLBACK.execute(() -> responseCallback.onSuccess(200, responseInfo));
                if (!cacheRequest.isRefreshAfterCache()) {
                    return;
                }
            }
        }

        // Callers may pass null, and the map is then created here; a caller's own map is changed
        // in place when "l" is added.
        if (urlParams == null) {
            urlParams = new HashMap();
        }

        // Requests without an explicit locale get the device's BCP 47 language tag, for example
        // en-US.
        if (!urlParams.containsKey("l")) {
            Locale locale = Locale.getDefault();
            urlParams.put("l", locale.toLanguageTag());
        }
        // Headers are rebuilt for each request, so the current token is read every time.
        HttpClient.getInstance().newRequest().headers(buildAuthHeaders()).params(urlParams).url(url).execute(responseCallback);
    }
}
