/*
 * Reads song rows of the music library through its content provider, either through the library's
 * own query or with a sort order the caller chooses. The ordered query parses each row with the
 * library's parser, and it logs and swallows any failure, returning the rows read before it.
 */
package db;

import android.content.Context;
import android.database.Cursor;

import com.dalmelia.lib.logger.SLogger;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries of the music item table. The lists are never null.
 */
public final class MusicDb {
    private MusicDb() {
    }

    public static List<MusicItemInfo> queryMusicItems(Context context, String selection, String[] selectionArgs) {
        return DownloadMusicQuery.queryMusicItems(context, selection, selectionArgs);
    }

    /**
     * As queryMusicItems, in the given order (which may end with a LIMIT).
     */
    public static List<MusicItemInfo> queryMusicItemsOrdered(Context context, String selection, String[] selectionArgs, String sortOrder) {
        List<MusicItemInfo> list = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MusicItemContract.CONTENT_URI, null, selection, selectionArgs, sortOrder)) {
            // A null cursor from the resolver gives an empty list instead of an exception.
            while (cursor != null && cursor.moveToNext()) {
                list.add(DownloadMusicQuery.parseMusicItem(cursor));
            }
        } catch (Exception e) {
            SLogger.e("query music items error", e);
        }
        return list;
    }
}
