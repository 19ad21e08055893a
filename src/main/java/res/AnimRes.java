package res;

import com.mp4mp3.R;

/** Animations of the music screens. */
public final class AnimRes {
    public static final int SLIDE_IN = R.anim.slide_in;
    public static final int SLIDE_OUT = R.anim.slide_out;

    private AnimRes() {
    }
}
