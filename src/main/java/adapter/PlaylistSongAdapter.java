/*
 * Wraps the catalogue song rows, forwarding setOnSongClickListener, setSongs and getSongs to the
 * base class's click-listener setter, setData and getData without changing their behaviour.
 */
package adapter;

import android.content.Context;

import com.torlabex.download.engine.model.TSongInfo;

import java.util.List;

/** {@link adapters.PlaylistSongAdapter} under the names that the playlist screen calls. */
public class PlaylistSongAdapter extends adapters.PlaylistSongAdapter {
    public PlaylistSongAdapter(Context context, List<TSongInfo> data, boolean isAlbum, String playlistName) {
        super(context, data, isAlbum, playlistName);
    }

    public void setOnSongClickListener(OnItemClickListener<TSongInfo> listener) {
        setOnItemClickListener(listener);
    }

    public void setSongs(List<TSongInfo> songs) {
        // The base setData turns null into an empty list and redraws every row.
        setData(songs);
    }

    public List<TSongInfo> getSongs() {
        return getData();
    }
}
