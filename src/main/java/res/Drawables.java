package res;

import com.mp4mp3.R;

/** Drawables of the music dialogs. */
public final class Drawables {
    public static final int dialog_background = R.drawable.dialog_background;
    public static final int dialog_bg = R.drawable.music_dialog_bg;

    private Drawables() {
    }
}
