package loader;

import android.content.Context;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListInfo;

import java.util.List;

import playlist.PlaylistInfo;

/**
 * Loads the songs of a library playlist. Every playlist type keeps its songs in the library, so
 * one loader serves them all.
 */
public final class SongLoaders {
    private static final SongLoader LIBRARY = (context, playlist, page) -> PlaylistInfo.of(playlist).loadSongs(context);

    private SongLoaders() {
    }

    public static SongLoader forType(int playListType) {
        return LIBRARY;
    }

    public interface SongLoader {
        List<MusicItemInfo> load(Context context, PlayListInfo playlist, int page);
    }
}
