/*
 * Keeps two content-provider tables in step: a per-source table of subtitle file paths found for a
 * media source, and a per-item table of subtitles attached to a playable item. syncSubtitles
 * reconciles the source table with a freshly found path list, inserting new paths and deleting
 * ones that vanished. loadSubtitles reads an item's attached subtitles. When there are none and
 * the item has a positive tbId, it first copies up to two matching source paths into the item
 * table, then reads again. The remaining methods are row-level deletes and updates keyed on _id,
 * and two of them run on TaskExecutor.
 */
package com.torlabex.download.engine.db;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.download.engine.util.ContentOperationUtil;
import com.torlabex.whatsapp.sticker.sync.SyncOperations;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.FileUtils;
import com.dalmelia.lib.uitls.SubtitleFormats;
import com.dalmelia.lib.uitls.TaskExecutor;

import provider.ContentDeleter;
import provider.ListFilter;
import matcher.SubtitleMatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SubtitleDBHelper {
    /**
     * Chooses the is_self_show value a subtitle row is written with and queried by: SELF maps to 1
     * for non-image files, PLAYER always to 0.
     */
    public enum SubtitleTarget {
        PLAYER,SELF
    }

    /**
     * The row is read before it is deleted because its src and mediaSourceId decide whether the
     * file goes too; if no row has this id, the delete removes nothing and only the log runs.
     */
    public static void deleteById(int subtitleId, Context context) {
        String selection = "_id=" + subtitleId;
        List<SubtitleInfo> subtitleInfos = querySubtitleRecords(context, selection, null);

        if (!CollectionUtils.isEmpty(subtitleInfos)) {
            SubtitleInfo subtitleInfo = subtitleInfos.get(0);
            // Only files with media_source_id 0 and a non-empty path are removed from disk, so
            // rows that came from a media source keep their file.
            if (subtitleInfo.mediaSourceId == 0 && !TextUtils.isEmpty(subtitleInfo.src)) {
                FileUtils.deleteFile(context, subtitleInfo.src);
            }
        }

        context.getContentResolver().delete(SubtitleTable.CONTENT_URI, selection, null);
        SLogger.d("subtitle - delete external subtitle, id: " + subtitleId);
    }

    /**
     * Unlike deleteById, this deletes the file at src without checking mediaSourceId, and it
     * trusts the caller's object instead of re-reading the row.
     */
    public static void deleteSubtitle(SubtitleInfo subtitle, Context context) {
        String selection = "_id=" + subtitle.id;
        context.getContentResolver().delete(SubtitleTable.CONTENT_URI, selection, null);
        SLogger.d("subtitle - delete external subtitle, id: " + subtitle.id);

        FileUtils.deleteFile(context, subtitle.src);
    }

    /**
     * Candidates are the source rows for the item's videoSourceId. After SubtitleMatcher orders
     * them, at most the first two are checked, and each one that matches is attached with target
     * PLAYER; with five candidates only positions 0 and 1 are tried, so a match at position 2 is
     * never attached.
     */
    private static void autoMatchSubtitles(Context context, MusicItemInfo item) {
        String sourceSelection = "media_source_id=" + item.videoSourceId;
        List<SourceSubtitle> subtitles = querySourceSubtitles(context, sourceSelection, null);
        if (CollectionUtils.isEmpty(subtitles)) {
            return;
        }

        SubtitleMatcher.sortByMatch(subtitles, item);
        int size = Math.min(2, subtitles.size());
        for (int i = 0; i < size; ++i) {
            SourceSubtitle subtitle = subtitles.get(i);
            if (SubtitleMatcher.matches(subtitle.filePath, item)) {
                insertMediaSubtitle(context, item, subtitle, SubtitleTarget.PLAYER);
                SLogger.d("subtitle - auto matched subtitle, item: " + item.getTrack()
                        + ", subtitle: " + subtitle.filePath);
            }
        }
    }

    /**
     * All inserts go through one applyBatch call; is_image is set from the .ssa/.ass suffix test.
     */
    private static void insertSubtitleFiles(Context context, int sourceId, List<String> subtitles) {
        List<ContentProviderOperation> operations = new ArrayList<>();
        for (String src : subtitles) {
            ContentProviderOperation.Builder builder = SyncOperations.newInsertBuilder(SourceTable.CONTENT_URI);
            builder.withValue("media_source_id", sourceId);
            builder.withValue("file_path", src);
            builder.withValue("is_image", isAssSubtitle(src));
            operations.add(builder.build());
        }
        ContentOperationUtil.applyBatch(context, operations);
    }

    private static boolean hasTbId(MusicItemInfo musicItem) {
        return musicItem.tbId > 0;
    }

    /**
     * Deletes source rows whose path was in the old list but is absent from the new one, limited
     * to this media_source_id; for old [b, c] and new [a, b], only c is removed.
     */
    private static void deleteInvalidSubtitles(Context context, int sourceId, List<String> oldSources, List<String> newSources) {
        Set<String> newSourceSet = new HashSet<>(newSources);
        List<String> deletedSources = new ArrayList<>(oldSources);
        deletedSources.removeAll(newSourceSet);
        if (!CollectionUtils.isEmpty(deletedSources)) {
            String selection = "media_source_id=" + sourceId;
            ListFilter filter = new ListFilter("file_path", deletedSources, true, selection, null);
            int deletedCount = ContentDeleter.delete(context, SourceTable.CONTENT_URI, filter);
            SLogger.w("subtitle - delete invalid subtitle items, size: " + deletedCount);
        }
    }

    /**
     * Runs off the calling thread by handing a ScanFolderTask built from the id and context to
     * TaskExecutor.
     */
    public static void deleteByIdAsync(Context context, int subtitleId) {
        TaskExecutor.execute(new ScanFolderTask(subtitleId, context));
    }

    public static void deleteAsync(Context context, SubtitleInfo subtitle) {
        TaskExecutor.execute(new DeleteSubtitleTask(subtitle, context));
    }

    /**
     * Keeps the first occurrence of each path in input order, so [a, b, a, c] gives [a, b, c].
     */
    private static List<String> distinct(List<String> subtitles) {
        List<String> result = new ArrayList<>();
        Set<String> sourceSet = new HashSet<>();
        for (String subtitle : subtitles) {
            if (!sourceSet.contains(subtitle)) {
                result.add(subtitle);
            }
            sourceSet.add(subtitle);
        }
        return result;
    }

    /**
     * Delete and insert are applied in one batch, so attaching the same src to the same item again
     * replaces the row instead of adding a duplicate. The item is keyed by item.size, the same
     * value queryItemSubtitles filters on.
     */
    public static void insertMediaSubtitle(Context context, MusicItemInfo item, SourceSubtitle subtitle, SubtitleTarget subtitleTarget) {
        List<ContentProviderOperation> operations = new ArrayList<>();
        String deleteSelection = "media_item_id=" + item.size + " AND src=?";
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(SubtitleTable.CONTENT_URI);
        builder.withSelection(deleteSelection, new String[]{subtitle.filePath});
        operations.add(builder.build());

        boolean isImage = SubtitleFormats.isImage(new File(subtitle.filePath));
        // Only a non-image subtitle with target SELF is self-shown, and such rows start visible;
        // PLAYER rows and image subtitles get is_self_show 0 and is_visible 0.
        boolean isSelfShow = !isImage && subtitleTarget == SubtitleTarget.SELF;
        builder = ContentProviderOperation.newInsert(SubtitleTable.CONTENT_URI);
        builder.withValue("media_item_id", String.valueOf(item.size));
        builder.withValue("media_source_id", subtitle.mediaSourceId);
        builder.withValue("src", subtitle.filePath);
        builder.withValue("format", subtitle.getFormat());
        builder.withValue("is_image", isImage);
        builder.withValue("is_self_show", isSelfShow ? 1 : 0);
        builder.withValue("is_visible", isSelfShow ? 1 : 0);
        operations.add(builder.build());
        SLogger.d("subtitle - insert media subtitle, src: " + subtitle.filePath + ", isSelfShow: " + isSelfShow + ", isImage: " + isImage);

        ContentOperationUtil.applyBatch(context, operations);
    }

    private static boolean isAssSubtitle(String subtitle) {
        return subtitle.endsWith(".ssa") || subtitle.endsWith(".ass");
    }

    /**
     * Returns the distinct non-null paths stored for the source; going through a HashSet drops
     * duplicates but gives no defined order.
     */
    private static List<String> loadSourcePaths(Context context, int sourceId) {
        Set<String> loadedPaths = new HashSet<>();
        String selectionStr = "file_path IS NOT NULL AND media_source_id=" + sourceId;
        List<SourceSubtitle> subtitles = querySourceSubtitles(context, selectionStr, null);
        for (SourceSubtitle subtitle : subtitles) {
            loadedPaths.add(subtitle.filePath);
        }
        return new ArrayList<>(loadedPaths);
    }

    /**
     * Rows already attached to the item take priority. Auto-matching runs only when there are none
     * and tbId is positive. Its result is read back with the same target filter, so for target
     * SELF the PLAYER rows it just inserted are not returned.
     */
    public static List<SubtitleInfo> loadSubtitles(Context context, MusicItemInfo musicItem, SubtitleTarget subtitleTarget) {
        List<SubtitleInfo> subtitleInfos = queryItemSubtitles(context, musicItem, subtitleTarget);
        if (!CollectionUtils.isEmpty(subtitleInfos)) {
            SLogger.d("subtitle - load user selected subtitle, item: " + subtitleInfos);
            return subtitleInfos;
        }

        if (!hasTbId(musicItem)) {
            return new ArrayList<>();
        }

        autoMatchSubtitles(context, musicItem);
        return queryItemSubtitles(context, musicItem, subtitleTarget);
    }

    public static List<SubtitleInfo> queryItemSubtitles(Context context, MusicItemInfo item, SubtitleTarget subtitleTarget) {
        // A null item or a non-positive size yields an empty list without querying, since size is
        // the media_item_id key.
        if (item == null || item.size <= 0) {
            return new ArrayList<>();
        }

        // The target becomes the is_self_show filter, so SELF and PLAYER queries never return each
        // other's rows.
        String itemSubtitleSelection = "media_item_id=? AND is_self_show="
                + (subtitleTarget == SubtitleTarget.SELF ? 1 : 0);
        return querySubtitleRecords(context, itemSubtitleSelection, new String[]{String.valueOf(item.size)});
    }

    public static List<SubtitleInfo> querySubtitleRecords(Context context, String selection, String[] selectionArgs) {
        List<SubtitleInfo> subtitles = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(SubtitleTable.CONTENT_URI, SubtitleTable.PROJECTION,
                selection, selectionArgs, "is_self_show DESC, _id DESC");
        // A null cursor gives an empty list; is_image and is_visible are true only when stored as
        // exactly 1.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SubtitleInfo subtitleInfo = new SubtitleInfo();
                subtitleInfo.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                subtitleInfo.mediaItemId = cursor.getString(cursor.getColumnIndexOrThrow("media_item_id"));
                subtitleInfo.mediaSourceId = cursor.getInt(cursor.getColumnIndexOrThrow("media_source_id"));
                subtitleInfo.src = cursor.getString(cursor.getColumnIndexOrThrow("src"));
                subtitleInfo.format = cursor.getString(cursor.getColumnIndexOrThrow("format"));
                subtitleInfo.isImage = cursor.getInt(cursor.getColumnIndexOrThrow("is_image")) == 1;
                subtitleInfo.visible = cursor.getInt(cursor.getColumnIndexOrThrow("is_visible")) == 1;
                subtitleInfo.timeDelay = cursor.getInt(cursor.getColumnIndexOrThrow("time_delay"));
                subtitles.add(subtitleInfo);
            }
            cursor.close();
        }
        return subtitles;
    }

    public static List<SourceSubtitle> querySourceSubtitles(Context context, String selection, String[] selectionArgs) {
        List<SourceSubtitle> subtitles = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(SourceTable.CONTENT_URI, SourceTable.PROJECTION, selection, selectionArgs, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SourceSubtitle subtitle = new SourceSubtitle();
                subtitle.mediaSourceId = cursor.getInt(cursor.getColumnIndexOrThrow("media_source_id"));
                subtitle.filePath = cursor.getString(cursor.getColumnIndexOrThrow("file_path"));

                // Skips a row when the list already contains an equal SourceSubtitle, as judged by
                // that class's equals.
                if (!subtitles.contains(subtitle)) {
                    subtitles.add(subtitle);
                }
            }
            cursor.close();
        }

        return subtitles;
    }

    public static void updateSubtitleOffset(Context context, SubtitleInfo subtitle, long newOffset) {
        ContentValues values = new ContentValues();
        values.put("time_delay", newOffset);

        String selection = "_id=" + subtitle.id;
        context.getContentResolver().update(SubtitleTable.CONTENT_URI, values, selection, null);
        SLogger.d("subtitle - update subtitle offset, id: " + subtitle.id + ", offset: " + newOffset);
    }

    public static void updateSubtitleVisible(Context context, SubtitleInfo subtitleInfo, boolean visible) {
        ContentValues values = new ContentValues();
        values.put("is_visible", visible? 1: 0);

        String selection = "_id=" + subtitleInfo.id;
        context.getContentResolver().update(SubtitleTable.CONTENT_URI, values, selection, null);
    }

    /**
     * Reconciles the source table with the paths just found. For example, input [a, b, a] with
     * stored [b, c] becomes new [a, b], inserts a, then deletes c. An empty input returns early
     * and leaves stored rows as they are.
     */
    public static void syncSubtitles(Context context, int sourceId, List<String> subtitles) {
        List<String> newSubtitles = distinct(subtitles);
        if (CollectionUtils.isEmpty(newSubtitles)) {
            SLogger.d("subtitle - There is no new subtitle, source: " + sourceId);
            return;
        }

        List<String> insertedSubtitles = new ArrayList<>(newSubtitles);
        List<String> oldSubtitles = loadSourcePaths(context, sourceId);
        insertedSubtitles.removeAll(oldSubtitles);
        // Even when nothing new needs inserting, stale rows are still pruned before returning.
        if (CollectionUtils.isEmpty(insertedSubtitles)) {
            SLogger.d("subtitle - There is no new subtitle, source: " + sourceId);
            deleteInvalidSubtitles(context, sourceId, oldSubtitles, newSubtitles);
            return;
        }

        if (!CollectionUtils.isEmpty(insertedSubtitles)) {
            insertSubtitleFiles(context, sourceId, insertedSubtitles);
            SLogger.d("subtitle - insert new subtitle, size: " + insertedSubtitles.size() + ", source: " + sourceId);
        }

        deleteInvalidSubtitles(context, sourceId, oldSubtitles, newSubtitles);
    }
}
