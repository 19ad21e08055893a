package res;

import com.mp4mp3.R;

/**
 * Drawables of the music screens.
 */
public final class Drawables {
    public static final int ic_checked = R.drawable.music_ic_checked;
    public static final int ic_unsubscribed = R.drawable.music_ic_unsubscribed;
    public static final int ic_placeholder = R.drawable.music_ic_placeholder;

    private Drawables() {
    }
}
