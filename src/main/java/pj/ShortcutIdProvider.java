package pj;

import com.dalmelia.lib.uitls.DecodeUtil;

/**
 * Addresses of the YouTube requests. They are hidden in this version and stay empty.
 */
public final class ShortcutIdProvider {
    private ShortcutIdProvider() {
    }

    public static String getSubtitleUrlFormat() {
        return new String(DecodeUtil.decode(""));
    }

    public static String getRefererUrl() {
        return new String(DecodeUtil.decode(""));
    }

    public static String getOriginUrl() {
        return new String(DecodeUtil.decode(""));
    }
}
