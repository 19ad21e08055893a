package api;

import android.text.TextUtils;

import com.dalmelia.lib.uitls.ThreadUtils;
import com.galvalia.music.base.thirdapi.TApiListener;
import com.torlabex.download.engine.model.TSongInfo;

import java.util.List;

import media.TrackMetadata;

/**
 * Catalogue songs for a track, from the music server.
 */
public final class ThirdPartyApi {
    private ThirdPartyApi() {
    }

    /** Runs in the background; the listener gets the songs found for track and artist. */
    public static void fetchSongs(TrackMetadata metadata, TApiListener<List<TSongInfo>> listener) {
        ThreadUtils.execute(() -> {
            String track = TextUtils.isEmpty(metadata.track) ? metadata.title : metadata.track;
            String query = TextUtils.isEmpty(metadata.artist) ? track : track + " " + metadata.artist;
            String url = MusicApi.buildUrl("search", "q", query, "type", "songs");
            model.SearchResultCache result = MusicApi.parse(MusicApi.get(url), model.SearchResultCache.class);
            if (result == null) {
                listener.onError(url, -1, "search failed");
            } else {
                listener.onSuccess(result.songs);
            }
        });
    }
}
