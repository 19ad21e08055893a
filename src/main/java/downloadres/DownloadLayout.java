/*
 * Names the two download dialog layouts, the confirm dialog and the tip dialog, for use from this
 * package.
 */
package downloadres;

import com.mp4mp3.R;

public final class DownloadLayout {
    public static final int dialogDownloadConfirm = R.layout.dialog_download_confirm;
    public static final int dialogDownloadTip = R.layout.dialog_download_tip;

    private DownloadLayout() {
    }
}
