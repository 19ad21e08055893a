package unnamed;

import com.dalmelia.lib.image.pickup.internal.ui.LibPhotoFragment;

/**
 * The photo picker, telling selectCallback of the picked photo.
 */
public class PhotoPickerFragment extends LibPhotoFragment {
    public PhotoSelectCallback selectCallback;

    public PhotoPickerFragment() {
        setOnPhotoPickedListener(uri -> {
            if (selectCallback != null) {
                selectCallback.onPhotoSelected(uri);
            }
        });
    }
}
