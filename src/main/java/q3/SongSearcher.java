package q3;

import com.torlabex.download.engine.model.TSongInfo;

import java.util.List;

import api.MusicApi;

/** Online songs for a text, from the music server (on the calling thread). */
public final class SongSearcher {
    private SongSearcher() {
    }

    public static List<TSongInfo> search(String text) {
        return MusicApi.searchSongsOnline(text);
    }
}
