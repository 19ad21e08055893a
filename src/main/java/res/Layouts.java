package res;

import com.mp4mp3.R;

/**
 * Layouts of the music screens.
 */
public final class Layouts {
    public static final int activity_cache_manage = R.layout.activity_cache_manage;
    public static final int layout_empty = R.layout.layout_empty;

    public static final int dialog_music_action = R.layout.dialog_music_action;
    public static final int dialog_ringtone_tip = R.layout.dialog_ringtone_tip;
    public static final int dialog_music_core_reward = R.layout.dialog_music_core_reward;

    private Layouts() {
    }
}
