package api;

import com.dalmelia.lib.uitls.ThreadUtils;
import com.galvalia.music.base.thirdapi.TApiListener;
import com.torlabex.download.engine.model.TPlaylistInfo;

/**
 * A catalogue playlist or album with its songs, from the music server.
 */
public final class TPlaylistApi {
    private TPlaylistApi() {
    }

    /**
     * Runs in the background; the listener gets the server's playlist (songs, like count, artist).
     */
    public static void fetchPlaylist(TPlaylistInfo playlistInfo, TApiListener<TPlaylistInfo> listener) {
        ThreadUtils.execute(() -> {
            String kind = "album".equals(playlistInfo.playlistType) ? "albums" : "playlists";
            String url = MusicApi.buildUrl("item", "kind", kind, "id", playlistInfo.thirdId);
            TPlaylistInfo result = MusicApi.parse(MusicApi.get(url), TPlaylistInfo.class);
            if (result == null) {
                listener.onError(url, -1, "playlist not found");
            } else {
                listener.onSuccess(result);
            }
        });
    }
}
