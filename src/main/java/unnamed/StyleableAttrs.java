package unnamed;

import com.mp4mp3.R;

/**
 * Styleable attribute sets of the GIF views.
 */
public final class StyleableAttrs {
    public static final int[] GIF_VIEW = R.styleable.GifView;

    private StyleableAttrs() {
    }
}
