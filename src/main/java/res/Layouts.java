/*
 * Names the layout ids, from the app's own R class, of the cache, downloaded, backup and dialog
 * screens, plus the Instagram post and user items.
 */
package res;

import com.mp4mp3.R;

/**
 * Layouts of the music screens.
 */
public final class Layouts {
    public static final int activity_cache_manage = R.layout.activity_cache_manage;
    public static final int layout_empty = R.layout.layout_empty;
    public static final int fragment_downloaded_tabs = R.layout.fragment_downloaded_tabs;
    public static final int activity_music_backup = R.layout.activity_music_backup;
    /**
     * These three are the Instagram grid and user-list items: one post, one user, and a user
     * group.
     */
    public static final int itemInsPost = R.layout.item_ins_post;
    public static final int itemInsUser = R.layout.item_ins_user;
    public static final int itemInsUserGroup = R.layout.item_ins_user_group;

    /**
     * Dialog layouts follow: song actions, the ringtone tip, the cover picker with its item, and a
     * reward dialog.
     */
    public static final int dialog_music_action = R.layout.dialog_music_action;
    public static final int dialog_ringtone_tip = R.layout.dialog_ringtone_tip;
    public static final int dialog_playlist_cover_select = R.layout.dialog_playlist_cover_select;
    public static final int item_playlist_cover = R.layout.item_playlist_cover;
    public static final int dialog_music_core_reward = R.layout.dialog_music_core_reward;

    // Playlist action sheet
    public static final int dialog_playlist_action = R.layout.dialog_playlist_action;

    private Layouts() {
    }
}
