package res;

import com.mp4mp3.R;

/** Strings of the music screens. */
public final class StringIds {
    public static final int emptyHint = R.string.emptyHint;

    private StringIds() {
    }
}
