/*
 * Layout resource ids for the download manager and home page fragments, kept as constants.
 */
package wa;

import com.mp4mp3.R;

public final class LayoutIds {
    public static final int downloadManager = R.layout.fragment_download_manager;
    public static final int homePage = R.layout.fragment_home_page;

    private LayoutIds() {
    }
}
