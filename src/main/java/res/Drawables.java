/*
 * Names the drawable ids from the app's own R class for the music screens, the Instagram grids and
 * user lists, and the playlist action sheet.
 */
package res;

import com.mp4mp3.R;

/**
 * Images of the music screens and of the Instagram grids and user lists.
 */
public final class Drawables {
    public static final int ic_checked = R.drawable.music_ic_checked;
    public static final int ic_unsubscribed = R.drawable.music_ic_unsubscribed;
    public static final int ic_placeholder = R.drawable.music_ic_placeholder;
    /**
     * The next five fields serve the Instagram grids and user lists.
     */
    public static final int avatarPlaceholder = R.drawable.base_ic_default_avatar;
    public static final int postPlaceholder = R.drawable.br_story_placeholder;
    /**
     * An expanded/collapsed pair; the list shows one or the other for each state.
     */
    public static final int arrowExpanded = R.drawable.ins_ic_arrow_expanded;
    public static final int arrowCollapsed = R.drawable.ins_ic_arrow_collapsed;
    public static final int videoIcon = R.drawable.ins_ic_video;
    public static final int albumIcon = R.drawable.ins_ic_album;
    /**
     * dialog_background and dialog_bg map to two different drawables, as does cover_placeholder
     * beside podcast_cover and favorite_cover below.
     */
    public static final int dialog_background = R.drawable.dialog_background;
    public static final int cover_placeholder = R.drawable.core_cover_placeholder;
    public static final int dialog_bg = R.drawable.music_dialog_bg;

    // Playlist action sheet
    public static final int favorite_cover = R.drawable.favorite_cover;
    public static final int podcast_cover = R.drawable.podcast_cover;
    public static final int playlist_placeholder = R.drawable.playlist_placeholder;

    private Drawables() {
    }
}
