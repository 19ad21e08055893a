package unnamed;

import android.content.Context;

/**
 * Tells that downloading is not available in this version.
 */
public final class DownloadSupportHelper {
    private DownloadSupportHelper() {
    }

    public static void showUnsupported(Context context) {
        toast.ToastUtils.makeText(context, com.mp4mp3.R.string.download_unsupported).show();
    }
}
