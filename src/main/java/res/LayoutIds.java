package res;

import com.mp4mp3.R;

public final class LayoutIds {
    public static final int fragmentBrowser = R.layout.fragment_browser;
    public static final int activitySearch = R.layout.activity_search;
    public static final int WEB_HISTORY = R.layout.fragment_web_history;

    private LayoutIds() {
    }
}
