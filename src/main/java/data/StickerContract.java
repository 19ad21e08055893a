/*
 * Builds the content URIs for folders, packs and stickers under one authority derived from the
 * base package name, so the provider and every query must agree on these paths.
 */
package data;

import android.net.Uri;

import com.torlabex.whatsapp.sticker.base.BaseConstants;

/**
 * Where the app's sticker folders, packs and stickers are kept
 * (com.torlabex.whatsapp.stickers.db.StickerDataProvider).
 */
public final class StickerContract {
    public static final String AUTHORITY = BaseConstants.packageName + ".stickerdata";
    public static final Uri FOLDERS_URI = Uri.parse("content://" + AUTHORITY + "/folders");
    public static final Uri PACKS_URI = Uri.parse("content://" + AUTHORITY + "/packs");
    public static final Uri STICKERS_URI = Uri.parse("content://" + AUTHORITY + "/stickers");

    private StickerContract() {
    }
}
