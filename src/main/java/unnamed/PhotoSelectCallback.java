package unnamed;

import android.net.Uri;

/**
 * Told of the photo that a PhotoPickerFragment picked.
 */
public interface PhotoSelectCallback {
    void onPhotoSelected(Uri uri);
}
