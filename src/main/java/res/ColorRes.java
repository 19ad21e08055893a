package res;

import com.mp4mp3.R;

/** Colours of the music screens. */
public final class ColorRes {
    public static final int PRIMARY_COLOR = R.color.colorPrimary;
    public static final int white = R.color.white;

    private ColorRes() {
    }
}
