package data;

import com.torlabex.whatsapp.sticker.base.BaseConstants;

/**
 * The authority of the sticker pack provider that WhatsApp reads
 * (com.torlabex.whatsapp.stickers.db.StickerProvider).
 */
public final class AuthorityConfig {
    public static final String authority = BaseConstants.packageName + ".stickercontentprovider";

    private AuthorityConfig() {
    }
}
