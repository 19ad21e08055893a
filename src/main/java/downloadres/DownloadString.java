/*
 * Names the string resources that the download flow shows when a download starts or a feature
 * event occurs.
 */
package downloadres;

import com.mp4mp3.R;

public final class DownloadString {
    public static final int downloadStarted = R.string.download_started;
    public static final int downloadFeatureEvent = R.string.download_feature_event;

    private DownloadString() {
    }
}
