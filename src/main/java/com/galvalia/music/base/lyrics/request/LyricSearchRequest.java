package com.galvalia.music.base.lyrics.request;

import android.net.Uri;

import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.torlabex.whatsapp.sticker.util.PathBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import http.HttpManager;

/**
 * Searches the lyric server of the resource host ("lyrics/search") by track and artist. Blocking;
 * call it off the main thread.
 */
public final class LyricSearchRequest {
    private LyricSearchRequest() {
    }

    /**
     * One lyric the server found: the track it belongs to and its LRC text.
     */
    public static class LyricResult implements java.io.Serializable {
        public String trackName;
        public String artistName;
        public String lyric;
    }

    /**
     * Null when the server cannot be reached, else the results (maybe none).
     */
    public static List<LyricResult> search(String track, String artist) {
        String url = Uri.parse(PathBuilder.buildUrl("lyrics/search")).buildUpon()
                .appendQueryParameter("track", track)
                .appendQueryParameter("artist", artist == null ? "" : artist)
                .build().toString();
        try {
            String body = HttpManager.getInstance().newRequest().url(url).executeSync();
            List<LyricResult> results = JsonUtils.fromJson(body, new TypeToken<List<LyricResult>>() {
            }.getType());
            return results == null ? new ArrayList<>() : results;
        } catch (IOException e) {
            SLogger.e("search lyric error", e);
            return null;
        }
    }
}
