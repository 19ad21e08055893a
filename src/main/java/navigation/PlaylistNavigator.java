/*
 * Copies an album's id, source, name, artwork, artist and songs into a TPlaylistInfo typed
 * "album", so albums and playlists both open TSongSelectActivity through navigateToPlaylist. The
 * object travels as the "tPlaylistInfo" extra.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;

import com.galvalia.music.base.ui.TSongSelectActivity;
import com.torlabex.download.engine.db.AlbumInfo;
import com.torlabex.download.engine.model.TPlaylistInfo;

/**
 * Opens the song selection of a catalogue album or playlist, to choose songs to download.
 */
public final class PlaylistNavigator {
    private PlaylistNavigator() {
    }

    public static void navigateToAlbum(Activity activity, AlbumInfo albumInfo) {
        TPlaylistInfo playlist = new TPlaylistInfo();
        playlist.thirdId = albumInfo.thirdAlbumId;
        playlist.playlistType = "album";
        playlist.source = albumInfo.apiSource;
        playlist.name = albumInfo.name;
        playlist.artworkUrl = albumInfo.artworkUrl;
        playlist.artistInfo = albumInfo.artistInfo;
        // The song list and count are copied as the album holds them, so the selection page starts
        // from whatever songs the album already carries.
        playlist.songInfoList = albumInfo.tSongInfoList;
        playlist.numOfSongs = albumInfo.numOfSongs;
        navigateToPlaylist(activity, playlist);
    }

    public static void navigateToPlaylist(Activity activity, TPlaylistInfo playlistInfo) {
        Intent intent = new Intent(activity, TSongSelectActivity.class);
        intent.putExtra("tPlaylistInfo", playlistInfo);
        activity.startActivity(intent);
    }
}
