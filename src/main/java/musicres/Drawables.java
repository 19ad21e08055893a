package musicres;

import com.mp4mp3.R;

/** Drawables of the music playlist screens. */
public final class Drawables {
    public static final int dialogBackground = R.drawable.music_dialog_bg;

    private Drawables() {
    }
}
