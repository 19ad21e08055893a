/*
 * Keeps favorite GIFs grouped into packs in two content-provider tables, packs and items, and
 * turns their rows into GifPackInfo and GifItemInfo objects. Reads go through queryPacks, which
 * runs queryItems once per pack row, so every pack comes back with its item list already filled.
 * load caches that result in the packs map, while getPack fetches one pack fresh. Each write that
 * reaches the provider (createPack, addItem, removeItem, deleteItems) is followed by notifyChanged
 * so listeners can reload. addItem checks isFavorite first, so the same GIF is not stored twice in
 * a pack.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.tenor.android.core.model.impl.Result;
import com.torlabex.whatsapp.gif.db.GifItemInfo;
import com.torlabex.whatsapp.gif.db.GifPackInfo;
import com.torlabex.whatsapp.sticker.base.Framework;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import broadcast.BroadcastSender;

/**
 * The favorite GIF packs, read from and written to GifProvider. A pack id of -1 means any pack.
 * Every change is announced with the GifChangeKeys.GIF_DATA local broadcast. Calls block, so they
 * run off the main thread where they can.
 */
public class GifFavoriteStore {
    /** The packs by id, as the last load found them. */
    public static final Map<Long, GifPackInfo> packs = new LinkedHashMap<>();

    /**
     * Protected, not private, because GifPackLoader extends this class; every method is static, so
     * no instance is needed.
     */
    protected GifFavoriteStore() {
    }

    /**
     * Rebuilds the cache from scratch. The clear comes first so packs deleted from the provider
     * drop out, and LinkedHashMap keeps the _id ASC order of queryPacks.
     */
    public static synchronized void load(Context context) {
        packs.clear();
        for (GifPackInfo pack : queryPacks(context, null, null)) {
            packs.put(pack.id, pack);
        }
    }

    /**
     * The pack with its items, or null when there is none with that id.
     */
    public static GifPackInfo getPack(Context context, long packId) {
        // The selection is by primary key, so there is at most one row; queryPacks also loads that
        // pack's items.
        List<GifPackInfo> found = queryPacks(context, "_id=?", new String[]{String.valueOf(packId)});
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Uses the application context from Framework, so it needs no caller context; it blocks on a
     * provider query.
     */
    public static boolean isFavorite(long packId, String sourceId) {
        // A null or empty id counts as not favorite, without any query.
        if (TextUtils.isEmpty(sourceId)) {
            return false;
        }
        // -1 drops the pack filter. For example, isFavorite(-1, "abc") finds the GIF in any pack,
        // while isFavorite(5, "abc") finds it only in pack 5.
        String selection = packId == -1 ? "source_id=?" : "source_id=? AND pack_id=?";
        // The argument order must match the placeholders: source id first, then pack id.
        String[] args = packId == -1 ? new String[]{sourceId} : new String[]{sourceId, String.valueOf(packId)};
        // Only _id is projected because only the row count matters; a null cursor reads as not
        // found.
        try (Cursor cursor = Framework.getContext().getContentResolver().query(GifContract.ITEMS_URI,
                new String[]{"_id"}, selection, args, null)) {
            return cursor != null && cursor.getCount() > 0;
        }
    }

    /**
     * The packs the selection picks, each with its items, in the order they were made.
     */
    public static List<GifPackInfo> queryPacks(Context context, String selection, String[] selectionArgs) {
        List<GifPackInfo> result = new ArrayList<>();
        // The null projection returns every column, which the getColumnIndexOrThrow calls below
        // rely on.
        try (Cursor cursor = context.getContentResolver().query(GifContract.PACKS_URI, null, selection,
                selectionArgs, "_id ASC")) {
            // The null check sits in the loop condition, so a null cursor gives an empty list
            // instead of an exception.
            while (cursor != null && cursor.moveToNext()) {
                GifPackInfo pack = new GifPackInfo();
                pack.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                pack.uniqueId = cursor.getString(cursor.getColumnIndexOrThrow("unique_id"));
                pack.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                pack.lastModifyTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_modify_time"));
                // A separate items query runs for each pack row while the packs cursor is still
                // open, so n packs cost n+1 provider queries.
                pack.gifItemInfoList = queryItems(context, "pack_id=?", new String[]{String.valueOf(pack.id)});
                result.add(pack);
            }
        }
        return result;
    }

    /**
     * Items newest first.
     */
    public static List<GifItemInfo> queryItems(Context context, String selection, String[] selectionArgs) {
        List<GifItemInfo> result = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(GifContract.ITEMS_URI, null, selection,
                selectionArgs, "_id DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                GifItemInfo item = new GifItemInfo();
                item.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                item.uniqueId = cursor.getString(cursor.getColumnIndexOrThrow("unique_id"));
                item.lastModifyTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_modify_time"));
                item.packId = cursor.getLong(cursor.getColumnIndexOrThrow("pack_id"));
                item.sourceId = cursor.getString(cursor.getColumnIndexOrThrow("source_id"));
                item.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                item.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
                item.aspectRadio = cursor.getFloat(cursor.getColumnIndexOrThrow("aspect_radio"));
                // This column holds the whole Result as JSON, written by addItem with the same
                // Gson instance.
                String source = cursor.getString(cursor.getColumnIndexOrThrow("source"));
                // A null or empty column skips parsing; fromJson can also return null, and both
                // cases fall through to the rebuilt Result below.
                item.source = TextUtils.isEmpty(source) ? null : GsonProvider.getGson().fromJson(source, Result.class);
                if (item.source == null) {
                    // An item restored from a backup has its file only.
                    item.source = new Result();
                    item.source.id = item.sourceId;
                    item.source.url = item.url;
                    item.source.aspectRatio = item.aspectRadio;
                    item.source.isFromLocal = true;
                }
                // A stored file path overrides any localImgPath the JSON held, for parsed and
                // rebuilt Results alike.
                if (!TextUtils.isEmpty(item.path)) {
                    item.source.localImgPath = item.path;
                }
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Returns the new pack's id, or -1 when it could not be stored.
     */
    public static long createPack(Context context, String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // insert returns the new row's Uri, or null when the provider rejects the row.
        android.net.Uri uri = context.getContentResolver().insert(GifContract.PACKS_URI, values);
        // The broadcast goes out whether or not the insert worked.
        notifyChanged(context);
        // parseId reads the id from the Uri's last path segment; for example, a Uri ending in /7
        // gives 7.
        return uri == null ? -1 : android.content.ContentUris.parseId(uri);
    }

    /**
     * Adds the GIF to the pack unless the pack holds it already.
     */
    public static void addItem(Context context, long packId, Result result) {
        // A repeat add returns here without inserting and without broadcasting.
        if (isFavorite(packId, result.getId())) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("pack_id", packId);
        values.put("source_id", result.getId());
        values.put("url", result.getImageUrl(context, false));
        values.put("path", result.localImgPath);
        values.put("aspect_radio", result.getImageAspectRadio());
        // The full Result is kept as JSON so queryItems can rebuild it. url, path and aspect_radio
        // are also kept as columns for the fallback when source is empty.
        values.put("source", GsonProvider.getGson().toJson(result));
        context.getContentResolver().insert(GifContract.ITEMS_URI, values);
        notifyChanged(context);
    }

    /**
     * Removes the GIF from the pack, or from every pack for -1.
     */
    public static void removeItem(Context context, long packId, String sourceId) {
        String selection = packId == -1 ? "source_id=?" : "source_id=? AND pack_id=?";
        String[] args = packId == -1 ? new String[]{sourceId} : new String[]{sourceId, String.valueOf(packId)};
        // The count of deleted rows is not checked, so removing a GIF that is absent still
        // broadcasts.
        context.getContentResolver().delete(GifContract.ITEMS_URI, selection, args);
        notifyChanged(context);
    }

    /**
     * Deletes by row _id one item at a time, then sends a single broadcast for the whole batch; an
     * empty collection still broadcasts once.
     */
    public static void deleteItems(Context context, Collection<GifItemInfo> items) {
        for (GifItemInfo item : items) {
            context.getContentResolver().delete(GifContract.ITEMS_URI, "_id=?", new String[]{String.valueOf(item.id)});
        }
        notifyChanged(context);
    }

    private static void notifyChanged(Context context) {
        // The Intent carries only the action, so receivers must reload from the provider to learn
        // what changed.
        BroadcastSender.getInstance(context).send(new Intent(GifChangeKeys.GIF_DATA));
    }
}
