package res;

import com.mp4mp3.R;

/** Arrays of the music screens. */
public final class ArrayIds {
    public static final int search_tabs = R.array.search_tabs;

    private ArrayIds() {
    }
}
