package res;

import com.mp4mp3.R;

/**
 * String arrays of the music screens.
 */
public final class StringArrays {
    public static final int tab_music_items = R.array.tab_music_items;
    public static final int tab_device_items = R.array.tab_device_items;

    private StringArrays() {
    }
}
