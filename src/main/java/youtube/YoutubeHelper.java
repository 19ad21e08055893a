package youtube;

import android.content.Context;

import com.torlabex.whatsapp.sticker.base.Framework;

/**
 * The YouTube player is there when its service is registered.
 */
public final class YoutubeHelper {
    private YoutubeHelper() {
    }

    public static boolean isPlayerAvailable(Context context) {
        return Framework.getYtService() != null;
    }
}
