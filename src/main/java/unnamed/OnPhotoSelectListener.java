package unnamed;

import android.net.Uri;

/**
 * Hears which picture the user picked.
 */
public interface OnPhotoSelectListener {
    void startCrop(Uri source);
}
