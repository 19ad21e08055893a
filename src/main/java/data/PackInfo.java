package data;

import android.text.TextUtils;

import com.torlabex.whatsapp.sticker.sync.BaseSyncInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A sticker pack, made in the app or imported. Its identifier names it to WhatsApp.
 */
public class PackInfo extends BaseSyncInfo {
    public long id;
    public String identifier;
    public String name;
    public String publisher;
    public String iconPath;
    public boolean animated;
    public boolean imported;
    public long folderId;
    public int imageDataVersion = 1;
    /** Set for packs whose files are missing. */
    public boolean unavailable;
    public List<PackCover> stickers = new ArrayList<>();

    public long getFolderId() {
        return folderId;
    }

    public String getIdentifier() {
        return TextUtils.isEmpty(identifier) ? uniqueId : identifier;
    }

    /**
     * The tray icon's file name: the chosen icon, else the first sticker's image.
     */
    public String getTrayIconFile() {
        if (!TextUtils.isEmpty(iconPath)) {
            return new File(iconPath).getName();
        }
        return stickers == null || stickers.isEmpty() ? "" : stickers.get(0).getFileName();
    }
}
