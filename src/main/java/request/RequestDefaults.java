package request;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/**
 * Defaults of the GIF requests: the media quality and aspect-ratio range chosen in the settings.
 */
public final class RequestDefaults {
    private RequestDefaults() {
    }

    public static String getMediaFilter() {
        return SharePreferenceManager.getString("key_quality", "medium");
    }

    public static String getAspectRatioRange() {
        return SharePreferenceManager.getString("key_size", "all");
    }
}
