/*
 * Resolves a library song to a catalogue YTMItem. With a video id it requests that item directly;
 * without one it searches by the song's query and keeps the first song found. The request and
 * parsing run on a background thread, and the listener is called on the UI thread.
 */
package com.galvalia.music.base.util;

import android.text.TextUtils;

import com.dalmelia.lib.uitls.ThreadUtils;
import com.galvalia.app.youtube.api.model.YTMItem;
import com.galvalia.app.youtube.api.request.YTReqListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torlabex.download.engine.db.MusicItemInfo;

import api.MusicApi;

/**
 * Looks a library song up in the online music catalogue: by its video id, or else the first song
 * that its title and artist find.
 */
public final class YTMItemUtils {
    private YTMItemUtils() {
    }

    /** Answers on the main thread. */
    public static void fetchYTMItem(MusicItemInfo item, YTReqListener<YTMItem> listener) {
        String url = TextUtils.isEmpty(item.ytVideoId)
                ? MusicApi.buildUrl("search", "q", item.getQuery(), "type", "songs")
                : MusicApi.buildUrl("item", "kind", "songs", "id", item.ytVideoId);
        // Same test that picked the URL, so the parsing branch always matches the request sent.
        boolean search = TextUtils.isEmpty(item.ytVideoId);
        ThreadUtils.runInBackground(() -> {
            YTMItem result = null;
            if (search) {
                JsonObject found = MusicApi.parse(MusicApi.get(url), JsonObject.class);
                JsonArray songs = found == null ? null : found.getAsJsonArray("songs");
                // A failed parse, a missing array or an empty one leaves result null, which is
                // reported as an error below.
                if (songs != null && songs.size() > 0) {
                    result = MusicApi.parse(songs.get(0).toString(), YTMItem.class);
                }
            } else {
                result = MusicApi.parse(MusicApi.get(url), YTMItem.class);
            }
            // Copied into a final local because result is reassigned and so cannot be captured by
            // the lambda.
            YTMItem ytmItem = result;
            ThreadUtils.runOnUiThread(() -> {
                // A missing item and an item with an empty id are both reported as onError(url,
                // -1, "no item").
                if (ytmItem == null || TextUtils.isEmpty(ytmItem.id)) {
                    listener.onError(url, -1, "no item");
                } else {
                    listener.onSuccess(ytmItem);
                }
            });
        });
    }
}
