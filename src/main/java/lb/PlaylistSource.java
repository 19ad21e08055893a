/*
 * Reads the songs of one playlist of a fixed type. It builds a PlaylistInfo with the given id and
 * this type, then calls its loadSongs. getCount and getItems each load the songs again on every
 * call.
 */
package lb;

import android.content.Context;

import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.ArrayList;
import java.util.List;

import gb.PlaylistItem;
import playlist.PlaylistInfo;

/** The songs of one built-in playlist type (see PlaylistInfo.loadSongs). */
public class PlaylistSource {
    private final int type;

    public PlaylistSource(int type) {
        this.type = type;
    }

    private List<MusicItemInfo> load(Context context, long playlistId) {
        PlaylistInfo info = new PlaylistInfo();
        info.id = playlistId;
        info.type = type;
        return info.loadSongs(context);
    }

    public int getCount(Context context, long playlistId) {
        return load(context, playlistId).size();
    }

    /** The first limit songs of the playlist, in its order. */
    public List<MusicItemInfo> getItems(Context context, PlaylistItem item, int limit) {
        List<MusicItemInfo> songs = load(context, item.id);
        // Copies the leading part so the result does not share the loaded list. For example, a
        // limit of 5 with 3 songs returns all 3. A negative limit makes subList throw.
        return new ArrayList<>(songs.subList(0, Math.min(limit, songs.size())));
    }
}
