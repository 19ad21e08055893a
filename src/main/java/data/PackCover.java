package data;

import android.text.TextUtils;

import com.torlabex.whatsapp.sticker.sync.BaseSyncInfo;

import java.io.File;

/**
 * One sticker of a pack: its image file (or address while it is not downloaded) and emoji.
 */
public class PackCover extends BaseSyncInfo {
    public long id;
    public long packId;
    public String path;
    public String url;
    public String emoji;
    /** The image offered as a tray icon; empty when the sticker cannot be one. */
    public String trayName;

    /**
     * The file's name, as WhatsApp asks for it.
     */
    public String getFileName() {
        return TextUtils.isEmpty(path) ? "" : new File(path).getName();
    }

    public String getImageUrl() {
        return TextUtils.isEmpty(path) ? url : path;
    }

    public String getCoverUrl() {
        return getImageUrl();
    }
}
