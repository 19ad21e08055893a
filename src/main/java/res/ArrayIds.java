package res;

import com.mp4mp3.R;

/** Resource ids that several screens look up. */
public final class ArrayIds {
    public static final int COLOR_PALETTE = R.array.sticker_color_palette;
    public static final int search_tabs = R.array.search_tabs;

    private ArrayIds() {
    }
}
