package videocache;

import android.text.TextUtils;

import com.dalmelia.lib.uitls.JsonUtils;
import com.torlabex.whatsapp.sticker.base.Framework;

import java.io.File;

/**
 * The player's cache of streamed media, one file per address in the cache folder.
 */
public final class VideoCacheManager {
    private VideoCacheManager() {
    }

    public static File getCacheFile(String url) {
        return new File(new File(Framework.getContext().getCacheDir(), "video-cache"), JsonUtils.toKey(url));
    }

    public static void clear(String url) {
        if (!TextUtils.isEmpty(url)) {
            getCacheFile(url).delete();
        }
    }
}
