package data;

import android.content.Context;
import android.text.TextUtils;

import com.torlabex.whatsapp.sticker.base.Framework;

import java.util.ArrayList;
import java.util.List;

import model.PackFolderType;

/**
 * Lookups over the app's sticker packs for the provider WhatsApp reads and for the folder and
 * tray screens. A "cover" is a sticker whose image can stand for its pack or folder.
 */
public class PackRegistry {
    /** Packs brought in from other apps have a folder of their own. */
    public static final boolean THIRD_APP_ENABLED = true;

    protected PackRegistry() {
    }

    /**
     * The packs that have stickers.
     */
    public static List<PackInfo> getAllPacks(Context context) {
        List<PackInfo> packs = new ArrayList<>();
        for (PackInfo pack : StickerDatabase.queryPacks(context, null, null)) {
            if (!pack.stickers.isEmpty()) {
                packs.add(pack);
            }
        }
        return packs;
    }

    public static PackInfo getPack(Context context, String identifier) {
        for (PackInfo pack : StickerDatabase.queryPacks(context, null, null)) {
            if (pack.getIdentifier().equals(identifier)) {
                return pack;
            }
        }
        return null;
    }

    /**
     * The pack's stickers; empty for an unknown pack.
     */
    public static List<PackCover> getStickers(Context context, String identifier) {
        PackInfo pack = getPack(context, identifier);
        return pack == null ? new ArrayList<>() : pack.stickers;
    }

    /**
     * The file of the pack's tray icon or sticker with that name; null when there is none.
     */
    public static String getStickerFilePath(Context context, String identifier, String fileName) {
        PackInfo pack = getPack(context, identifier);
        if (pack == null) {
            return null;
        }
        if (!TextUtils.isEmpty(pack.iconPath) && pack.getTrayIconFile().equals(fileName)) {
            return pack.iconPath;
        }
        for (PackCover sticker : pack.stickers) {
            if (sticker.getFileName().equals(fileName)) {
                return sticker.path;
            }
        }
        return null;
    }

    /**
     * The folder of a kind, or null when there is none.
     */
    public static PackFolderInfo find(Context context, PackFolderType type) {
        List<PackFolderInfo> folders = StickerDatabase.queryFolders(context, "type=?", new String[]{type.name()});
        return folders.isEmpty() ? null : folders.get(0);
    }

    /**
     * The stickers of the folder's packs.
     */
    public static List<PackCover> getCoversByFolderId(Context context, long folderId) {
        List<PackCover> covers = new ArrayList<>();
        for (PackInfo pack : StickerDatabase.queryPacks(context, "folder_id=?", new String[]{String.valueOf(folderId)})) {
            covers.addAll(pack.stickers);
        }
        return covers;
    }

    public static List<PackCover> getCoversByUniqueId(String folderUniqueId) {
        Context context = Framework.getContext();
        List<PackFolderInfo> folders = StickerDatabase.queryFolders(context, "unique_id=?", new String[]{folderUniqueId});
        return folders.isEmpty() ? new ArrayList<>() : getCoversByFolderId(context, folders.get(0).id);
    }

    /**
     * The folder's first sticker, or null when it has none.
     */
    public static PackCover findPackCover(String folderUniqueId) {
        List<PackCover> covers = getCoversByUniqueId(folderUniqueId);
        return covers.isEmpty() ? null : covers.get(0);
    }
}
