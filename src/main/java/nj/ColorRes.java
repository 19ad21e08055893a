package nj;

import com.mp4mp3.R;

/** Colours of the player page. */
public final class ColorRes {
    public static final int colorPrimary = R.color.colorPrimary;

    private ColorRes() {
    }
}
