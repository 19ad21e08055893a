package gb;

import android.content.Context;
import android.database.Cursor;

import com.dalmelia.lib.logger.SLogger;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import db.MusicDb;
import s2.ActionConstants;

/** Queries of the music library for its tabs. The lists are never null. */
public final class MusicDbHelper {
    /** Sort types of R.array.sort_type_values. */
    public static final int SORT_RECENTLY_ADDED = 0;
    public static final int SORT_TITLE = 1;
    public static final int SORT_ARTIST = 2;

    private MusicDbHelper() {
    }

    static String orderOf(int sortType) {
        switch (sortType) {
            case SORT_TITLE:
                return "track COLLATE NOCASE ASC, _id ASC";
            case SORT_ARTIST:
                return "singer COLLATE NOCASE ASC, track COLLATE NOCASE ASC, _id ASC";
            default:
                return "create_time DESC, _id DESC";
        }
    }

    /** Page page (from 0) of size rows of the selection, in the order of sortType. */
    public static List<MusicItemInfo> queryMusicItems(Context context, String selection, int sortType, int page, int size) {
        return MusicDb.queryMusicItemsOrdered(context, selection, null,
                orderOf(sortType) + " LIMIT " + size + " OFFSET " + ((long) page * size));
    }

    /** Every row of the selection, in the order they were added. */
    public static List queryMusicList(Context context, String selection, String[] selectionArgs) {
        return MusicDb.queryMusicItemsOrdered(context, selection, selectionArgs, orderOf(SORT_RECENTLY_ADDED));
    }

    /** The number of rows of the selection whose column is set. */
    public static int countItems(Context context, String selection, String column) {
        try (Cursor cursor = context.getContentResolver().query(MusicItemContract.CONTENT_URI,
                new String[]{"COUNT(" + column + ")"}, selection, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            SLogger.e("count music items error", e);
        }
        return 0;
    }

    /**
     * The genres of the library songs, each once; songs without a genre row count under
     * ActionConstants.UNKNOWN_GENRE.
     */
    public static List<String> queryGenres(Context context) {
        Set<String> genres = new HashSet<>();
        Set<Long> songsWithGenre = new HashSet<>();
        try (Cursor cursor = context.getContentResolver().query(GenreUris.CONTENT_URI,
                new String[]{"music_item_id", "name"}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                songsWithGenre.add(cursor.getLong(0));
                genres.add(cursor.isNull(1) || cursor.getString(1).isEmpty() ? ActionConstants.UNKNOWN_GENRE : cursor.getString(1));
            }
        } catch (Exception e) {
            SLogger.e("query genres error", e);
        }
        for (MusicItemInfo item : MusicDb.queryMusicItems(context, "media_type=?",
                new String[]{String.valueOf(MusicItemInfo.MEDIA_TYPE_MUSIC)})) {
            if (!songsWithGenre.contains(item.id)) {
                genres.add(ActionConstants.UNKNOWN_GENRE);
                break;
            }
        }
        return new ArrayList<>(genres);
    }

    /**
     * The songs of the selection grouped by a text column (album_name, singer), groups in name
     * order; songs with no value are left out.
     */
    public static Map<String, List<MusicItemInfo>> queryGroups(Context context, String selection, String column) {
        Map<String, List<MusicItemInfo>> groups = new LinkedHashMap<>();
        for (MusicItemInfo item : MusicDb.queryMusicItemsOrdered(context, selection, null,
                column + " COLLATE NOCASE ASC, " + orderOf(SORT_TITLE))) {
            String name = "album_name".equals(column) ? item.albumName : item.artist;
            if (name == null || name.isEmpty()) {
                continue;
            }
            List<MusicItemInfo> songs = groups.get(name);
            if (songs == null) {
                songs = new ArrayList<>();
                groups.put(name, songs);
            }
            songs.add(item);
        }
        return groups;
    }
}
