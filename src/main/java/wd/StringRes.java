package wd;

import com.mp4mp3.R;

/**
 * Strings of the GIF page and GIF backup screens.
 */
public final class StringRes {
    public static final int gifTitle = R.string.feature_name_gif;
    public static final int packTitle = R.string.gif_pack_title;
    public static final int storagePermissionTip = R.string.storage_permission_tip;

    private StringRes() {
    }
}
