package unnamed;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/**
 * The smart-download quality (an audio bit rate in kbps). Choosing one also sets the resolution
 * that the smart download engine fetches (key_smart_download_resolution, e.g. "128k").
 */
public final class DownloadSettings {
    public static final String KEY_QUALITY = "key_smart_download_quality";

    private DownloadSettings() {
    }

    public static int getQualityValue() {
        return SharePreferenceManager.getInt(KEY_QUALITY, 128);
    }

    public static void setQualityValue(int kbps) {
        SharePreferenceManager.putInt(KEY_QUALITY, kbps);
        SharePreferenceManager.putString("key_smart_download_resolution", kbps + "k");
    }

    /** The quality hint shows until a quality has been chosen. */
    public static boolean shouldHideQualityHint() {
        return SharePreferenceManager.getPrefs().contains(KEY_QUALITY);
    }
}
