package unnamed;

import com.torlabex.whatsapp.stickers.ui.AddAnimateItemActivity;

/**
 * The GIF screens' mode: they are in select mode while they pick an animated item for a sticker
 * pack, that is while the item picker (AddAnimateItemActivity) is open.
 */
public final class GifModeSettings {
    private GifModeSettings() {
    }

    public static boolean isGifSelectMode() {
        return ActivityTracker.getInstance().isOpen(AddAnimateItemActivity.class);
    }
}
