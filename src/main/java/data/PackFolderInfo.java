package data;

import android.text.TextUtils;

import com.torlabex.whatsapp.sticker.sync.BaseSyncInfo;

import model.PackFolderType;

/**
 * A folder of sticker packs. An id of -1 marks a folder that is not stored yet.
 */
public class PackFolderInfo extends BaseSyncInfo {
    public long id = -1;
    public String name;
    /** The chosen cover (a tray image path); empty for none. */
    public String coverPath;
    public String coverUrl;
    /** The app the folder's packs come from, for third-app folders. */
    public String packageName;
    public int count;
    public PackFolderType type = PackFolderType.CUSTOM;

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Only folders the user made can be deleted.
     */
    public boolean isDeletable() {
        return type == PackFolderType.CUSTOM;
    }

    public boolean isMyPackFolder() {
        return type == PackFolderType.MY_PACKS;
    }

    public boolean isCustomPack() {
        return type == PackFolderType.CUSTOM;
    }

    public boolean isBuiltinPack() {
        return type == PackFolderType.MY_PACKS;
    }

    public boolean isAppPack() {
        return type == PackFolderType.THIRD_APP && !TextUtils.isEmpty(packageName);
    }
}
