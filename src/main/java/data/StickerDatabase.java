/*
 * Maps the sticker provider's folder, pack and sticker rows to PackFolderInfo, PackInfo and
 * PackCover objects and writes changes back through the content resolver. Reads nest: each folder
 * row runs a count query over packs, and each pack row runs a query for its stickers, so loading
 * packs always loads their stickers too. Sticker images are copied into a directory named by the
 * pack's unique id, writes end with a refresh broadcast, and adding a sticker also raises the
 * pack's image data version.
 */
package data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import broadcast.BroadcastSender;
import model.PackFolderType;

/**
 * The app's sticker folders, packs and stickers, kept in StickerDataProvider. Sticker files live
 * in files/stickers/<pack unique id>/. Calls block; every change is announced with the
 * PackRefreshActions.REFRESH local broadcast (and PackChangeActions.CHANGE for stickers).
 */
public class StickerDatabase {
    protected StickerDatabase() {
    }

    // ---- folders

    public static List<PackFolderInfo> queryFolders(Context context, String selection, String[] selectionArgs) {
        List<PackFolderInfo> folders = new ArrayList<>();
        // Rows are sorted by _id ascending, so when callers take get(0) they get the match with
        // the lowest id.
        try (Cursor cursor = context.getContentResolver().query(StickerContract.FOLDERS_URI, null, selection,
                selectionArgs, "_id ASC")) {
            // Checking for a null cursor inside the loop condition turns a failed query into an
            // empty list; try-with-resources skips closing a null resource.
            while (cursor != null && cursor.moveToNext()) {
                PackFolderInfo folder = new PackFolderInfo();
                // Columns are found by name with getColumnIndexOrThrow, so a missing column throws
                // IllegalArgumentException instead of reading the wrong index.
                folder.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                folder.uniqueId = cursor.getString(cursor.getColumnIndexOrThrow("unique_id"));
                folder.lastModifyTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_modify_time"));
                folder.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                folder.coverPath = cursor.getString(cursor.getColumnIndexOrThrow("cover_path"));
                folder.packageName = cursor.getString(cursor.getColumnIndexOrThrow("package_name"));
                // valueOf throws IllegalArgumentException when the stored text names no
                // PackFolderType constant, so renaming a constant breaks reading rows already
                // stored.
                folder.type = PackFolderType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                // One extra count query runs per folder, so N folders cost N+1 queries.
                folder.count = count(context, StickerContract.PACKS_URI, "folder_id=?", String.valueOf(folder.id));
                folders.add(folder);
            }
        }
        return folders;
    }

    /**
     * The folder of the type (and app, for third-app folders), made with the name when missing.
     */
    public static PackFolderInfo ensureFolder(Context context, PackFolderType type, String name, String packageName) {
        // Without a package name only the type is matched, so any folder of that type is reused;
        // with one, the folder must also belong to that app.
        List<PackFolderInfo> found = TextUtils.isEmpty(packageName)
                ? queryFolders(context, "type=?", new String[]{type.name()})
                : queryFolders(context, "type=? AND package_name=?", new String[]{type.name(), packageName});
        if (!found.isEmpty()) {
            return found.get(0);
        }
        PackFolderInfo folder = new PackFolderInfo();
        folder.type = type;
        folder.name = name;
        folder.packageName = packageName;
        // insertPackFolder fills in the id and unique id, so the returned object can be used as a
        // stored folder; if the insert gives no uri, id stays -1.
        insertPackFolder(context, folder);
        return folder;
    }

    /**
     * Stores a new folder and gives it its id and unique id.
     */
    public static void insertPackFolder(Context context, PackFolderInfo folder) {
        ContentValues values = new ContentValues();
        values.put("name", folder.name);
        values.put("cover_path", folder.coverPath);
        values.put("type", folder.type.name());
        values.put("package_name", folder.packageName);
        Uri uri = context.getContentResolver().insert(StickerContract.FOLDERS_URI, values);
        if (uri != null) {
            folder.id = ContentUris.parseId(uri);
            // unique_id is not among the inserted values, so it is read back from the stored row
            // by its new _id.
            folder.uniqueId = queryFolders(context, "_id=?", new String[]{String.valueOf(folder.id)}).get(0).uniqueId;
        }
        // The refresh broadcast is sent even when the insert returned no uri.
        notifyRefresh(context);
    }

    public static void updatePackFolder(Context context, long id, ContentValues values) {
        context.getContentResolver().update(StickerContract.FOLDERS_URI, values, "_id=?", new String[]{String.valueOf(id)});
        notifyRefresh(context);
    }

    /**
     * Deletes the folder; its packs are kept, in no folder.
     */
    public static void deleteFolder(Context context, PackFolderInfo folder) {
        ContentValues values = new ContentValues();
        // Packs are moved to folder_id 0 before the folder row is deleted, so no pack is left
        // pointing at a removed folder.
        values.put("folder_id", 0);
        context.getContentResolver().update(StickerContract.PACKS_URI, values, "folder_id=?",
                new String[]{String.valueOf(folder.id)});
        context.getContentResolver().delete(StickerContract.FOLDERS_URI, "_id=?", new String[]{String.valueOf(folder.id)});
        notifyRefresh(context);
    }

    // ---- packs

    /**
     * The packs the selection picks, each with its stickers, in the order they were made.
     */
    public static List<PackInfo> queryPacks(Context context, String selection, String[] selectionArgs) {
        List<PackInfo> packs = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(StickerContract.PACKS_URI, null, selection,
                selectionArgs, "_id ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                PackInfo pack = new PackInfo();
                pack.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                pack.uniqueId = cursor.getString(cursor.getColumnIndexOrThrow("unique_id"));
                pack.lastModifyTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_modify_time"));
                pack.identifier = cursor.getString(cursor.getColumnIndexOrThrow("identifier"));
                pack.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                pack.publisher = cursor.getString(cursor.getColumnIndexOrThrow("publisher"));
                pack.iconPath = cursor.getString(cursor.getColumnIndexOrThrow("icon_path"));
                pack.animated = cursor.getInt(cursor.getColumnIndexOrThrow("animated")) == 1;
                pack.imported = cursor.getInt(cursor.getColumnIndexOrThrow("imported")) == 1;
                pack.folderId = cursor.getLong(cursor.getColumnIndexOrThrow("folder_id"));
                pack.imageDataVersion = cursor.getInt(cursor.getColumnIndexOrThrow("image_data_version"));
                // Every pack loads its stickers here, so even getPack(id) pays for a sticker
                // query.
                pack.stickers = queryStickers(context, "pack_id=?", new String[]{String.valueOf(pack.id)});
                packs.add(pack);
            }
        }
        return packs;
    }

    public static List<PackInfo> queryCreatedPacks(Context context) {
        return queryPacks(context, "imported=0", null);
    }

    public static List<PackInfo> queryImportedPacks(Context context) {
        return queryPacks(context, "imported=1", null);
    }

    /**
     * Matches on folder.id; for a folder not yet stored, whose id is -1, no pack matches.
     */
    public static List<PackInfo> queryFolderPacks(Context context, PackFolderInfo folder) {
        return queryPacks(context, "folder_id=?", new String[]{String.valueOf(folder.id)});
    }

    public static PackInfo getPack(Context context, long id) {
        List<PackInfo> packs = queryPacks(context, "_id=?", new String[]{String.valueOf(id)});
        return packs.isEmpty() ? null : packs.get(0);
    }

    /**
     * A pack made in the app goes into "my packs"; an imported one into its app's folder.
     */
    public static long insertPack(Context context, PackInfo pack) {
        ContentValues values = new ContentValues();
        // An empty identifier is left out of the values; if the column then stays empty,
        // getIdentifier on the read-back pack falls back to its unique id.
        if (!TextUtils.isEmpty(pack.identifier)) {
            values.put("identifier", pack.identifier);
        }
        values.put("name", pack.name);
        values.put("publisher", pack.publisher);
        values.put("icon_path", pack.iconPath);
        values.put("animated", pack.animated ? 1 : 0);
        values.put("imported", pack.imported ? 1 : 0);
        values.put("folder_id", pack.folderId);
        Uri uri = context.getContentResolver().insert(StickerContract.PACKS_URI, values);
        // A failed insert sets the id to -1, which is also what is returned; the refresh is still
        // sent.
        pack.id = uri == null ? -1 : ContentUris.parseId(uri);
        notifyRefresh(context);
        return pack.id;
    }

    public static void updatePackInfo(Context context, long id, ContentValues values) {
        context.getContentResolver().update(StickerContract.PACKS_URI, values, "_id=?", new String[]{String.valueOf(id)});
        notifyRefresh(context);
    }

    /**
     * Deletes the packs with their stickers and files.
     */
    public static void removePacks(Context context, List<PackInfo> packs) {
        for (PackInfo pack : packs) {
            String[] args = {String.valueOf(pack.id)};
            // Sticker rows are deleted before their pack row, so no stickers are left referring to
            // a removed pack.
            context.getContentResolver().delete(StickerContract.STICKERS_URI, "pack_id=?", args);
            context.getContentResolver().delete(StickerContract.PACKS_URI, "_id=?", args);
            File dir = getPackDir(context, pack.uniqueId);
            File[] files = dir.listFiles();
            // listFiles returns null when the directory does not exist, as for a pack that never
            // got a sticker.
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            // File.delete on a directory succeeds only when it is empty, which is why its files
            // are deleted first.
            dir.delete();
        }
        // One refresh is sent for the whole batch, even for an empty list.
        notifyRefresh(context);
    }

    public static void movePacks(Context context, List<PackInfo> packs, PackFolderInfo folder) {
        ContentValues values = new ContentValues();
        values.put("folder_id", folder.id);
        for (PackInfo pack : packs) {
            context.getContentResolver().update(StickerContract.PACKS_URI, values, "_id=?",
                    new String[]{String.valueOf(pack.id)});
        }
        notifyRefresh(context);
    }

    // ---- stickers

    public static List<PackCover> queryStickers(Context context, String selection, String[] selectionArgs) {
        List<PackCover> stickers = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(StickerContract.STICKERS_URI, null, selection,
                selectionArgs, "_id ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                PackCover sticker = new PackCover();
                sticker.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                sticker.uniqueId = cursor.getString(cursor.getColumnIndexOrThrow("unique_id"));
                sticker.lastModifyTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_modify_time"));
                sticker.packId = cursor.getLong(cursor.getColumnIndexOrThrow("pack_id"));
                sticker.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
                sticker.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                sticker.emoji = cursor.getString(cursor.getColumnIndexOrThrow("emoji"));
                // trayName is the sticker's own path, so every sticker with a file can be offered
                // as a tray image.
                sticker.trayName = sticker.path;
                stickers.add(sticker);
            }
        }
        return stickers;
    }

    /**
     * Copies the image into the pack's folder and adds it as a sticker; -1 when that failed.
     */
    public static long insertSticker(Context context, PackInfo pack, File image, String emoji) {
        File dir = getPackDir(context, pack.uniqueId);
        // A directory that already exists is kept; if it cannot be made, the copy below fails and
        // -1 is returned.
        dir.mkdirs();
        // The millisecond time prefix keeps repeated adds of a same-named image from overwriting
        // each other, unless two adds fall in the same millisecond.
        File target = new File(dir, System.currentTimeMillis() + "_" + image.getName());
        // A failed copy returns -1 before any row is inserted or any version is raised.
        if (!com.dalmelia.lib.uitls.FileUtils.copy(image, target)) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put("pack_id", pack.id);
        values.put("path", target.getAbsolutePath());
        values.put("emoji", emoji);
        Uri uri = context.getContentResolver().insert(StickerContract.STICKERS_URI, values);
        // WhatsApp reads a pack again only when its image data version changes.
        ContentValues version = new ContentValues();
        version.put("image_data_version", pack.imageDataVersion + 1);
        context.getContentResolver().update(StickerContract.PACKS_URI, version, "_id=?",
                new String[]{String.valueOf(pack.id)});
        // The object is kept in step because the next insert computes from it: starting at version
        // 1, two inserts store 2 and then 3, where without this line both would store 2.
        pack.imageDataVersion++;
        notifyRefresh(context);
        BroadcastSender.getInstance(context).send(new Intent(PackChangeActions.CHANGE));
        // The version bump and both broadcasts happen even when the sticker insert gave no uri,
        // and then -1 is returned.
        return uri == null ? -1 : ContentUris.parseId(uri);
    }

    public static File getPackDir(Context context, String packUniqueId) {
        // Resolves to files/stickers/<unique id> in the app's private storage; nothing is created
        // here.
        return new File(new File(context.getFilesDir(), "stickers"), packUniqueId);
    }

    private static int count(Context context, Uri uri, String selection, String arg) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_id"}, selection,
                new String[]{arg}, null)) {
            // Counts matching rows by fetching only _id; a null cursor counts as zero.
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    public static void notifyRefresh(Context context) {
        // Sent through BroadcastSender with the REFRESH action and no extras.
        BroadcastSender.getInstance(context).send(new Intent(PackRefreshActions.REFRESH));
    }
}
