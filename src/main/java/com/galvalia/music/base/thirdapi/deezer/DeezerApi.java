/*
 * Loads radio genres, top radio pages and radio tracks from the public Deezer web API, and turns
 * the JSON into the app's radio, song, album and artist models. The fetch methods check DataCache
 * first and enqueue an HTTP request only on a miss. They parse the "data" array and report to a
 * TApiListener. Genres and top radios are cached only when non-empty. The get methods read the
 * same cache keys at once and fall back to bundled JSON assets, so the cache keys must stay in
 * sync.
 */
package com.galvalia.music.base.thirdapi.deezer;

import android.text.TextUtils;

import com.galvalia.music.base.thirdapi.TApiListener;
import com.galvalia.music.base.thirdapi.TRadioCategory;
import com.galvalia.music.base.thirdapi.TRadioInfo;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlabex.download.engine.db.AlbumInfo;
import com.torlabex.download.engine.db.ArtistInfo;
import com.torlabex.download.engine.model.TSongInfo;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.network.http.response.HttpResponseCallback;
import com.dalmelia.lib.uitls.DataCache;
import com.dalmelia.lib.uitls.FileIO;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpManager;

import httprequest.HttpRequest;

public abstract class DeezerApi {
    // Prefixes a Deezer id, e.g. dz_123456
    public static String toThirdId(String originalId) {
        return "dz_" + originalId;
    }

    /**
     * Returns an empty list when the asset can't be read or its text is empty. Only IOException is
     * handled here.
     */
    private static List<TRadioCategory> loadAssetRadioCategories() {
        try {
            InputStream is = Framework.getContext().getResources().getAssets().open("deezer/category.json");
            String jsonStr = FileIO.readString(is);
            if (!TextUtils.isEmpty(jsonStr)) {
                Type type = new TypeToken<List<TRadioCategory>>() {
                }.getType();
                return new Gson().fromJson(jsonStr, type);
            }
        } catch (IOException e) {
            // ignore
        }
        return new ArrayList<>();
    }

    public static List<TRadioCategory> getRadioCategories() {
        // Shares the key with fetchRadioCategories, so the result is whatever that fetch last
        // stored, or the asset copy when nothing is cached.
        List<TRadioCategory> cacheList = DataCache.getInstance().get("key_deezer_radio_category", List.class, TRadioCategory.class);
        if (CollectionUtils.isEmpty(cacheList)) {
            return loadAssetRadioCategories();
        }
        return cacheList;
    }

    public static List<TRadioInfo> loadAssetTopRadios() {
        try {
            InputStream is = Framework.getContext().getResources().getAssets().open("deezer/top.json");
            String jsonStr = FileIO.readString(is);
            if (!TextUtils.isEmpty(jsonStr)) {
                Type type = new TypeToken<List<TRadioInfo>>() {
                }.getType();
                return new Gson().fromJson(jsonStr, type);
            }
        } catch (IOException e) {
            // ignore
        }
        return new ArrayList<>();
    }

    public static List<TRadioInfo> getTopRadios() {
        // Reads only page 0 of the top radios. fetchTopRadios stores every other page under a
        // suffixed key that this method never reads.
        List<TRadioInfo> cacheList = DataCache.getInstance().get("key_top_radio_list", List.class, TRadioInfo.class);
        if (CollectionUtils.isEmpty(cacheList)) {
            return loadAssetTopRadios();
        }
        return cacheList;
    }

    /**
     * Null input returns null. Every field uses getString, so a missing id, title or cover_medium
     * throws JSONException to the caller.
     */
    private static AlbumInfo parseAlbum(JSONObject data) throws JSONException {
        if (data == null) {
            return null;
        }
        AlbumInfo info = new AlbumInfo();
        info.thirdAlbumId = toThirdId(data.getString("id"));
        info.name = data.getString("title");
        info.artworkUrl = data.getString("cover_medium");
        return info;
    }

    private static ArtistInfo parseArtist(JSONObject data) throws JSONException {
        if (data == null) {
            return null;
        }
        ArtistInfo info = new ArtistInfo();
        info.thirdArtistId = toThirdId(data.getString("id"));
        info.name = data.getString("name");
        info.avatarUrl = data.getString("picture_big");
        return info;
    }

    static List<TRadioCategory> parseCategories(JSONArray jsonArr) {
        return parseCategoryList(jsonArr);
    }

    static List<TSongInfo> parseTracks(JSONArray jsonArr) {
        return parseTrackList(jsonArr);
    }

    static List<TRadioInfo> parseRadios(JSONArray jsonArr) {
        return parseRadioList(jsonArr);
    }

    /**
     * One try block wraps the whole loop, so a bad item stops parsing and returns the items before
     * it. For example, in three genres where the second has no "radios", only the first is
     * returned. A null array is caught too and gives an empty list.
     */
    private static List<TRadioCategory> parseCategoryList(JSONArray dataArr) {
        List<TRadioCategory> resultList = new ArrayList<>();

        try {
            for (int i = 0; i < dataArr.length(); i++) {
                JSONObject item = dataArr.getJSONObject(i);
                TRadioCategory info = new TRadioCategory();
                info.id = item.getString("id");
                info.title = item.getString("title");
                info.tRadioInfoList = parseRadioList(item.getJSONArray("radios"));
                resultList.add(info);

            }
        } catch (Exception e) {
            SLogger.eu("parse radio category list error", e);
        }
        return resultList;
    }

    /**
     * Like the genre parser, it stops at the first malformed radio and keeps the ones already
     * added. It never throws.
     */
    private static List<TRadioInfo> parseRadioList(JSONArray dataArr) {
        List<TRadioInfo> resultList = new ArrayList<>();
        try {
            for (int i = 0; i < dataArr.length(); i++) {
                JSONObject radioInfoItem = dataArr.getJSONObject(i);
                TRadioInfo info = new TRadioInfo();
                info.radioId = radioInfoItem.getString("id");
                info.title = radioInfoItem.getString("title");
                info.artworkUrl = radioInfoItem.getString("picture_big");
                info.trackListUrl = radioInfoItem.getString("tracklist");
                resultList.add(info);
            }
        } catch (Exception e) {
            SLogger.eu("parse radio list error", e);
        }
        return resultList;
    }


    /**
     * A track that throws in parseTrack ends the loop, so the result holds only the tracks before
     * it.
     */
    private static List<TSongInfo> parseTrackList(JSONArray dataArr) {
        List<TSongInfo> resultList = new ArrayList<>();

        try {
            for (int i = 0; i < dataArr.length(); i++) {
                JSONObject item = dataArr.getJSONObject(i);
                TSongInfo info = parseTrack(item);
                resultList.add(info);
            }
        } catch (Exception e) {
            SLogger.eu("parse radio category list error", e);
        }
        return resultList;
    }

    /**
     * The id, title_short, artist, album and rank fields are required and throw when missing. The
     * fields read with opt default to 0 or an empty string.
     */
    private static TSongInfo parseTrack(JSONObject dataObj) throws JSONException {
        TSongInfo trackInfo = new TSongInfo();
        trackInfo.thirdTrackId = toThirdId(dataObj.getString("id"));
        trackInfo.trackName = dataObj.getString("title_short");

        JSONObject artistObj = dataObj.getJSONObject("artist");
        trackInfo.artistInfo = parseArtist(artistObj);

        JSONObject albumObj = dataObj.getJSONObject("album");
        trackInfo.albumInfo = parseAlbum(albumObj);

        // Duration arrives in seconds. A value of 215 becomes 215000 ms, and a missing value
        // becomes 0.
        trackInfo.durationInMillis = dataObj.optInt("duration") * 1000L;
        trackInfo.isrc = dataObj.optString("isrc");
        trackInfo.releaseDate = dataObj.optString("release_date");
        trackInfo.trackNumber = dataObj.optInt("disk_number");
        trackInfo.rank = dataObj.getString("rank");

        // Copies the album and artist names and the album cover into flat fields on the track, so
        // readers don't need the nested objects.
        if (trackInfo.albumInfo != null) {
            trackInfo.artworkUrl = trackInfo.albumInfo.artworkUrl;
            trackInfo.albumName = trackInfo.albumInfo.name;
        }
        if (trackInfo.artistInfo != null) {
            trackInfo.artistName = trackInfo.artistInfo.name;
        }
        return trackInfo;
    }

    public static void fetchRadioCategories(TApiListener listener) {
        if (listener == null) {
            throw new RuntimeException("listener should not be null");
        }

        // On a cache hit, the listener is called synchronously on the caller's thread and no
        // request is made. A miss answers later through the callback.
        List<TRadioCategory> cacheList = DataCache.getInstance().get("key_deezer_radio_category", List.class, TRadioCategory.class);
        if (!CollectionUtils.isEmpty(cacheList)) {
            listener.onSuccess(cacheList);
            return;
        }

        HttpRequest request = HttpManager.getInstance().getClient()
                .newRequest("https://api.deezer.com/radio/genres");
        request.enqueue(new HttpResponseCallback() {
            @Override
            public void onFailure(int statusCode, String error) {
                listener.onError("https://api.deezer.com/radio/genres", statusCode, error);
            }

            @Override
            public boolean useHttpCache() {
                return false;
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    JSONObject resultObj = new JSONObject(content);
                    JSONArray dataArr = resultObj.getJSONArray("data");
                    List<TRadioCategory> resultList = parseCategories(dataArr);
                    // The listener is told before the cache write, and gets the list even when it
                    // is empty. Empty lists are never cached, so the next call retries the
                    // network.
                    listener.onSuccess(resultList);
                    if (!CollectionUtils.isEmpty(resultList)) {
                        // The cast holds because parseCategoryList always builds an ArrayList. 7 *
                        // 24 * 3600 is 604800, the number of seconds in a week.
                        DataCache.getInstance().put("key_deezer_radio_category", (ArrayList<TRadioCategory>) resultList, 7 * 24 * 3600);
                    }
                } catch (JSONException ex) {
                    onFailure(-1, "parse radio category error");
                }
            }
        });
    }

    public static void fetchTopRadios(int index, TApiListener listener) {
        if (listener == null) {
            throw new RuntimeException("listener should not be null");
        }

        // Each page has its own key; page 0 is the one getTopRadios reads.
        String cacheKey = index == 0 ? "key_top_radio_list" : "key_top_radio_list_" + index;
        List<TRadioInfo> cacheList = DataCache.getInstance().get(cacheKey, List.class, TRadioInfo.class);
        if (!CollectionUtils.isEmpty(cacheList)) {
            listener.onSuccess(cacheList);
            return;
        }

        HttpRequest request = HttpManager.getInstance().getClient()
                .newRequest(String.format("https://api.deezer.com/radio/top?output=json&index=%s", index));
        request.enqueue(new HttpResponseCallback() {
            @Override
            public void onFailure(int statusCode, String error) {
                listener.onError(String.format("https://api.deezer.com/radio/top?output=json&index=%s", index), statusCode, error);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    JSONObject resultObj = new JSONObject(content);
                    JSONArray dataArr = resultObj.getJSONArray("data");
                    List<TRadioInfo> resultList = parseRadios(dataArr);
                    listener.onSuccess(resultList);
                    if (!CollectionUtils.isEmpty(resultList)) {
                        // 24 * 3600 is 86400, the number of seconds in a day, a shorter lifetime
                        // than the genre list. It is stored under this page's own key.
                        DataCache.getInstance().put(cacheKey, (ArrayList<TRadioInfo>) resultList, 24 * 3600);
                    }
                } catch (JSONException ex) {
                    onFailure(-1, "parse top radio list error");
                }
            }
        });
    }

    /**
     * Has no cache, so every call is a network request. The radioId is put into the path exactly
     * as given, and limit=10 caps the tracks per request.
     */
    public static void fetchRadioTracks(String radioId, TApiListener listener) {
        if (listener == null) {
            throw new RuntimeException("listener should not be null");
        }

        HttpRequest request = HttpManager.getInstance().getClient()
                .newRequest(String.format("https://api.deezer.com/radio/%s/tracks?limit=10", radioId));
        request.enqueue(new HttpResponseCallback() {
            @Override
            public void onFailure(int statusCode, String error) {
                listener.onError(String.format("https://api.deezer.com/radio/%s/tracks?limit=10", radioId), statusCode, error);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    JSONObject resultObj = new JSONObject(content);
                    JSONArray dataArr = resultObj.getJSONArray("data");
                    List<TSongInfo> resultList = parseTracks(dataArr);
                    listener.onSuccess(resultList);
                } catch (JSONException ex) {
                    // Failures are routed through this callback's own onFailure, so the listener
                    // gets status -1 and the track URL.
                    onFailure(-1, "parse radio track list error");
                }
            }
        });
    }
}
