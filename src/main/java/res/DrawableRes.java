/*
 * Names the drawable ids of the music screens. R is imported from com.mp4mp3, so the fully
 * qualified pip fields point to the same R class as the others.
 */
package res;

import com.mp4mp3.R;

/** Resource ids that several screens look up. */
public final class DrawableRes {
    public static final int DOWNLOADED_ICON = R.drawable.music_ui_downloaded;
    public static final int FLAG = R.drawable.music_ui_flag;
    /**
     * The three play-mode icons: order, shuffle and single cycle; the code that shows them picks
     * one from the current mode.
     */
    public static final int PLAY_MODE_ORDER = R.drawable.music_ui_play_mode_order;
    public static final int PLAY_MODE_SHUFFLE = R.drawable.music_ui_play_mode_shuffle;
    public static final int PLAY_MODE_SINGLE_CYCLE = R.drawable.music_ui_play_mode_single_cycle;
    public static final int SMART_DOWNLOADED_ICON = R.drawable.music_ui_smart_downloaded;
    public static final int NAV_BACK = R.drawable.music_ui_nav_back;
    /**
     * Icons of the picture-in-picture controls; the next button has a separate disabled image.
     */
    public static final int pipMini = com.mp4mp3.R.drawable.pip_mini;
    public static final int pipNext = com.mp4mp3.R.drawable.pip_next;
    public static final int pipNextDisabled = com.mp4mp3.R.drawable.pip_next_disabled;
    public static final int pipPause = com.mp4mp3.R.drawable.pip_pause;
    public static final int pipPlay = com.mp4mp3.R.drawable.pip_play;
    /**
     * Checked and unchecked states of the select-all control.
     */
    public static final int SELECT_ALL_CHECKED = R.drawable.music_ui_select_all_checked;
    public static final int SELECT_ALL_UNCHECKED = R.drawable.music_ui_select_all_unchecked;

    private DrawableRes() {
    }
}
