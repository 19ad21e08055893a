/*
 * Names the layout ids, from the app's own R class, of the music search, playlist, convert,
 * browser and history screens, plus the play controls and the equalizer.
 */
package res;

import com.mp4mp3.R;

/** Layout ids of the music and browser screens. */
public final class LayoutIds {
    public static final int activity_music_search = R.layout.activity_music_search;
    public static final int activityCategoryPlaylist = R.layout.activity_category_playlist;
    public static final int activityConvertYt = R.layout.activity_convert_yt;
    public static final int dialogConvertResult = R.layout.dialog_convert_result;
    /**
     * EMPTY_VIEW and emptyLayout are two different layouts, and both are separate from
     * Layouts.layout_empty.
     */
    public static final int EMPTY_VIEW = R.layout.empty_view;
    public static final int emptyLayout = R.layout.empty_layout;
    public static final int fragment_identify_home_tab = R.layout.fragment_identify_home_tab;
    public static final int fragmentLayout = R.layout.fragment_layout;
    public static final int librarySearch = R.layout.library_search;
    public static final int SONG_SELECT = R.layout.song_select;
    public static final int THIRD_PLAYLIST_SONGS = R.layout.third_playlist_songs;
    public static final int TRENDING_TAB = R.layout.trending_tab;
    /**
     * fragmentBrowser, activitySearch and WEB_HISTORY belong to the browser screens.
     */
    public static final int fragmentBrowser = R.layout.fragment_browser;
    public static final int activitySearch = R.layout.activity_search;
    public static final int WEB_HISTORY = R.layout.fragment_web_history;

    /**
     * The play control view and the equalizer screen come after a blank line, set apart from the
     * screen layouts.
     */
    public static final int PLAY_CONTROL_VIEW = R.layout.play_control_view;
    public static final int activity_equalizer = R.layout.activity_equalizer;

    private LayoutIds() {
    }
}
