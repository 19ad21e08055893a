package res;

import com.mp4mp3.R;

/** Layouts of the music screens. */
public final class LayoutIds {
    public static final int emptyLayout = R.layout.empty_layout;
    public static final int librarySearch = R.layout.library_search;

    private LayoutIds() {
    }
}
