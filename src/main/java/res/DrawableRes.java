package res;

import com.mp4mp3.R;

/** Drawables of the music screens. */
public final class DrawableRes {
    public static final int FLAG = R.drawable.music_ui_flag;
    public static final int NAV_BACK = R.drawable.music_ui_nav_back;
    public static final int SELECT_ALL_CHECKED = R.drawable.music_ui_select_all_checked;
    public static final int SELECT_ALL_UNCHECKED = R.drawable.music_ui_select_all_unchecked;

    private DrawableRes() {
    }
}
