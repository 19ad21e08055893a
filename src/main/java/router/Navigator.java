/*
 * Turns a search result's type and target into an intent for the matching screen and starts it
 * from any context. A type string selects its branch only when the target field for that kind is
 * set; an unknown type or a null field starts nothing. Albums are reshaped into a playlist object
 * so the playlist songs screen can show them.
 */
package router;

import android.content.Context;
import android.content.Intent;

import com.galvalia.music.base.ui.ConvertYTActivity;
import com.galvalia.music.base.ui.MusicSearchActivity;
import com.galvalia.music.base.ui.ThirdPlaylistSongsActivity;
import com.torlabex.download.engine.db.AlbumInfo;
import com.torlabex.download.engine.model.TPlaylistInfo;

import java.util.ArrayList;
import java.util.Collections;

import constants.ActionConstants;
import model.OpenTarget;

/**
 * Opens a search result: a song is converted, a playlist or album shows its songs, and an artist
 * is searched for its songs.
 */
public final class Navigator {
    private Navigator() {
    }

    public static void open(Context context, String type, OpenTarget target) {
        Intent intent = null;
        if ("songs".equals(type) && target.song != null) {
            intent = new Intent(context, ConvertYTActivity.class);
            // The convert screen takes a list, so the single song is wrapped in a one-element
            // ArrayList, which is serializable.
            intent.putExtra("tSongInfoList", new ArrayList<>(Collections.singletonList(target.song)));
            intent.putExtra("action", ActionConstants.CONVERT);
        } else if ("playlists".equals(type) && target.playlist != null) {
            intent = new Intent(context, ThirdPlaylistSongsActivity.class);
            intent.putExtra("playlistInfo", target.playlist);
        } else if ("albums".equals(type) && target.album != null) {
            intent = new Intent(context, ThirdPlaylistSongsActivity.class);
            intent.putExtra("playlistInfo", toPlaylist(target.album));
        } else if ("artists".equals(type) && target.artist != null) {
            intent = new Intent(context, MusicSearchActivity.class);
            intent.putExtra("keyword", target.artist.name);
            intent.putExtra("targetIndex", 1);
        }
        if (intent != null) {
            // NEW_TASK lets a non-activity context, such as the application context, start the
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Copies the album's id, source, name, artwork, artist, songs and song count into a new
     * playlist whose type is album.
     */
    private static TPlaylistInfo toPlaylist(AlbumInfo album) {
        TPlaylistInfo playlist = new TPlaylistInfo();
        playlist.thirdId = album.thirdAlbumId;
        playlist.playlistType = "album";
        playlist.source = album.apiSource;
        playlist.name = album.name;
        playlist.artworkUrl = album.artworkUrl;
        playlist.artistInfo = album.artistInfo;
        playlist.songInfoList = album.tSongInfoList;
        playlist.numOfSongs = album.numOfSongs;
        return playlist;
    }
}
