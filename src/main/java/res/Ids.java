/*
 * Names the view ids, from the app's own R class, of several music screens, the Instagram grids
 * and user lists, the song action sheet, the cover picker and the playlist action sheet. Android
 * view ids are app-wide, so one constant can be looked up in any layout that declares that id.
 * Some names differ only in style but are separate ids, so using the wrong one makes findViewById
 * return null in a layout that lacks it.
 */
package res;

import com.mp4mp3.R;

/**
 * View ids of the music screens (cache manager, downloaded tab, analysis, stop-free dialog).
 */
public final class Ids {
    public static final int recycler_view = R.id.recycler_view;
    public static final int vg_progress_bar = R.id.vg_progress_bar;
    public static final int v_top = R.id.v_top;
    public static final int delete_vg = R.id.delete_vg;
    public static final int tv_size = R.id.tv_size;
    /**
     * check_box is a separate id from checkBox further down; each layout uses only one of them.
     */
    public static final int check_box = R.id.check_box;
    public static final int vg_top_item = R.id.vg_top_item;
    public static final int vg_subscribe = R.id.vg_subscribe;
    public static final int tv_sub_content = R.id.tv_sub_content;
    public static final int clean_guide_vg = R.id.clean_guide_vg;
    public static final int tv_available_storage = R.id.tv_available_storage;
    // Instagram grids and user lists
    public static final int content = R.id.content;
    public static final int avatar = R.id.avatar;
    public static final int username = R.id.username;
    public static final int fullName = R.id.fullName;
    /**
     * The follow button of a user row in the lists.
     */
    public static final int followButton = R.id.followButton;
    public static final int checkBox = R.id.checkBox;
    public static final int likeLayout = R.id.likeLayout;
    public static final int commentLayout = R.id.commentLayout;
    public static final int viewerLayout = R.id.viewerLayout;
    public static final int statsLayout = R.id.statsLayout;
    public static final int likeCount = R.id.likeCount;
    public static final int commentCount = R.id.commentCount;
    /**
     * viewerCount and viewCount are two separate ids.
     */
    public static final int viewerCount = R.id.viewerCount;
    public static final int viewCount = R.id.viewCount;
    public static final int poster = R.id.poster;
    public static final int typeIcon = R.id.typeIcon;
    public static final int title = R.id.title;
    public static final int subtitle = R.id.subtitle;
    public static final int arrow = R.id.arrow;
    public static final int footer = R.id.footer;

    /**
     * This block holds the row ids of the song action dialog, whose names end in _action, plus its
     * header views.
     */
    public static final int add_to_playlist_action = R.id.add_to_playlist_action;
    public static final int add_to_queue_action = R.id.add_to_queue_action;
    public static final int artist_action = R.id.artist_action;
    /**
     * Not the same id as delete_action_item in the playlist sheet below.
     */
    public static final int delete_action = R.id.delete_action;
    public static final int download_action = R.id.download_action;
    public static final int edit_action = R.id.edit_action;
    public static final int hide_action = R.id.hide_action;
    public static final int like_iv = R.id.like_iv;
    public static final int music_cover_view = R.id.music_cover_view;
    public static final int name_tv = R.id.name_tv;
    public static final int play_next_action = R.id.play_next_action;
    public static final int remove_in_playlist_action = R.id.remove_in_playlist_action;
    public static final int ringtone_action = R.id.ringtone_action;
    public static final int save_action = R.id.save_action;
    public static final int share_action = R.id.share_action;
    public static final int start_radio_action = R.id.start_radio_action;
    public static final int title_tv = R.id.title_tv;

    /**
     * The cover picker: the add tile, one cover item and its image.
     */
    public static final int add_cover_view = R.id.add_cover_view;
    public static final int cover_item = R.id.cover_item;
    public static final int cover_iv = R.id.cover_iv;
    // Playlist action sheet
    public static final int snapshot_iv = R.id.snapshot_iv;
    public static final int info_tv = R.id.info_tv;
    /**
     * The playlist sheet's ids end in _item and are separate from the song sheet's _action ids,
     * even for the same action, such as play next or add to queue.
     */
    public static final int delete_action_item = R.id.delete_action_item;
    public static final int download_item = R.id.download_item;
    public static final int edit_item = R.id.edit_item;
    public static final int share_item = R.id.share_item;
    public static final int convert_item = R.id.convert_item;
    public static final int match_item = R.id.match_item;
    public static final int add_to_playlist_item = R.id.add_to_playlist_item;
    public static final int play_next_item = R.id.play_next_item;
    public static final int add_to_queue_item = R.id.add_to_queue_item;
    public static final int shuffle_item = R.id.shuffle_item;

    private Ids() {
    }
}
