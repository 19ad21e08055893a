/*
 * Names the download dialog's background drawable so callers in this package can use it without
 * importing the app's resource class.
 */
package downloadres;

import com.mp4mp3.R;

public final class DownloadDrawable {
    public static final int dialogBackground = R.drawable.br_dialog_bg;

    private DownloadDrawable() {
    }
}
