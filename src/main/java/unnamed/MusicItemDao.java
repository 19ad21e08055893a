/*
 * Passes a music-item query through and trims its result.
 */
package unnamed;

import android.content.Context;

import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.List;

/**
 * Items of the music library; limit 0 returns all of them.
 */
public final class MusicItemDao {
    private MusicItemDao() {
    }

    public static List<MusicItemInfo> queryMusicItems(Context context, String selection, String[] selectionArgs, int limit) {
        List<MusicItemInfo> items = DownloadMusicQuery.queryMusicItems(context, selection, selectionArgs);
        // Any limit of zero or below keeps the whole list; with 50 items and limit 20, the first
        // 20 come back as a subList view.
        return limit > 0 && items.size() > limit ? items.subList(0, limit) : items;
    }
}
