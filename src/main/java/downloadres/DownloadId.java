/*
 * Gathers the view ids of the download dialogs under one class in this package, so callers need
 * not import the app's resource class.
 */
package downloadres;

import com.mp4mp3.R;

public final class DownloadId {
    public static final int saveToPhoneBtn = R.id.saveToPhoneBtn;
    public static final int saveToVaultBtn = R.id.saveToVaultBtn;
    public static final int cancelBtn = R.id.cancelBtn;
    public static final int maskView = R.id.maskView;
    public static final int actionBtn = R.id.actionBtn;
    public static final int contentTV = R.id.contentTV;

    private DownloadId() {
    }
}
