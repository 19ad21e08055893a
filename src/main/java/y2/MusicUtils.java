package y2;

import com.dalmelia.lib.uitls.AppUtils;

import w2.LyricMetadata;

/**
 * Play-state questions about a reported track.
 */
public final class MusicUtils {
    private MusicUtils() {
    }

    public static boolean isPlaying(LyricMetadata metadata) {
        return metadata != null && metadata.isPlaying;
    }

    /**
     * A track of this app's own player; its lyrics live on the player page.
     */
    public static boolean isLocal(LyricMetadata metadata) {
        return metadata != null && AppUtils.getAppContext().getPackageName().equals(metadata.packageName);
    }
}
