package share;

import android.content.Context;

import com.torlabex.download.engine.model.TPlaylistInfo;
import com.torlabex.download.engine.model.TSongInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A catalogue playlist to share: its name, then one line per song ("track - artist").
 */
public class SharePlaylistInfo implements ShareProvider {
    private final String name;
    private final List<String> lines = new ArrayList<>();

    public SharePlaylistInfo(TPlaylistInfo playlistInfo, List<TSongInfo> songs) {
        this(playlistInfo.name);
        if (songs != null) {
            for (TSongInfo song : songs) {
                addSong(song.trackName, song.artistName);
            }
        }
    }

    protected SharePlaylistInfo(String name) {
        this.name = name;
    }

    /** One line: "track - artist", or the track alone without an artist. */
    protected final void addSong(String track, String artist) {
        lines.add(artist == null ? track : track + " - " + artist);
    }

    @Override
    public String getShareText(Context context) {
        StringBuilder text = new StringBuilder(name == null ? "" : name);
        for (String line : lines) {
            text.append('\n').append(line);
        }
        return text.toString();
    }
}
