/*
 * Thin queries over the music library: item lists are handed to DownloadMusicQuery, and counting
 * runs its own query on MusicItemContract's content URI.
 */
package data;

import android.content.Context;
import android.database.Cursor;

import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.List;

/**
 * Queries of the music library's items.
 */
public final class MusicItemDao {
    private MusicItemDao() {
    }

    public static List<MusicItemInfo> queryItems(Context context, String selection, String[] selectionArgs) {
        return DownloadMusicQuery.queryMusicItems(context, selection, selectionArgs);
    }

    public static int countItems(Context context, String selection, String[] selectionArgs) {
        // Only _id is projected because only the row count is used; a null cursor counts as zero.
        try (Cursor cursor = context.getContentResolver().query(MusicItemContract.CONTENT_URI,
                new String[]{"_id"}, selection, selectionArgs, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }
}
