package unnamed;

import com.galvalia.app.youtube.api.model.YTMPlaylist;
import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.model.YTPlaylist;
import com.galvalia.app.youtube.api.request.YTDataHelper;
import com.galvalia.app.youtube.api.request.YTReqListener;

/**
 * The songs of a YouTube Music playlist or album, a page at a time, through the YouTube browse
 * request of its browse id.
 */
public final class MusicPlaylistApi {
    private MusicPlaylistApi() {
    }

    public static void fetchPlaylistSongs(YTMPlaylist playlist, YTPageData.PageInfo pageInfo, YTReqListener listener) {
        YTPlaylist request = new YTPlaylist();
        request.browseId = playlist.browseId;
        request.isAlbum = playlist.isAlbum;
        request.title = playlist.name;
        request.artwork = playlist.artwork;
        YTDataHelper.loadPlaylistItems(request, pageInfo, listener);
    }
}
