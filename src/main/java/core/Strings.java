/*
 * Republishes the string resource ids that the sibling-app screens show; the values are ids, so
 * the text itself is resolved through the app's resources at runtime.
 */
package core;

import com.mp4mp3.R;

/**
 * Texts of the sibling-app screens.
 */
public final class Strings {
    public static final int msg_open_failed = R.string.msg_open_failed;
    public static final int galvalia_apps_title = R.string.galvalia_apps_title;
    public static final int sub_name_first = R.string.sub_name_first;
    public static final int sub_name_second = R.string.sub_name_second;
    public static final int music_description_format = R.string.music_description_format;

    private Strings() {
    }
}
