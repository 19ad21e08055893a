package res;

import com.mp4mp3.R;

/** Layout ids of the music and browser screens. */
public final class LayoutIds {
    public static final int emptyLayout = R.layout.empty_layout;
    public static final int librarySearch = R.layout.library_search;
    public static final int fragmentBrowser = R.layout.fragment_browser;
    public static final int activitySearch = R.layout.activity_search;
    public static final int WEB_HISTORY = R.layout.fragment_web_history;

    private LayoutIds() {
    }
}
