package unnamed;

import android.net.Uri;

import com.torlabex.whatsapp.sticker.base.BaseConstants;

/**
 * Where the favorite GIF packs and items are kept (com.torlabex.whatsapp.gif.db.GifProvider).
 */
public final class GifContract {
    public static final String AUTHORITY = BaseConstants.packageName + ".gif";
    public static final Uri PACKS_URI = Uri.parse("content://" + AUTHORITY + "/packs");
    public static final Uri ITEMS_URI = Uri.parse("content://" + AUTHORITY + "/items");

    private GifContract() {
    }
}
