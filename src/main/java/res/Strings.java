/*
 * Holds string resource ids from the generated R class as constants, grouped by where they appear:
 * storage and cache management, song actions, and a playlist action sheet. Most constants share
 * the name of their resource, but a few drop a prefix, so when tracing a text search for the
 * resource name rather than the constant.
 */
package res;

import com.mp4mp3.R;

/**
 * Strings of the music screens.
 */
public final class Strings {
    /**
     * Storage and cache texts come first; confirm and clear point at resources with a
     * cache_manage_ prefix, and premium, ad-free and backup texts follow.
     */
    public static final int storage_usage = R.string.storage_usage;
    public static final int confirm = R.string.cache_manage_confirm;
    public static final int cache_clean_msg = R.string.cache_clean_msg;
    public static final int clear = R.string.cache_manage_clear;
    public static final int delete_finished = R.string.delete_finished;
    public static final int items_count = R.string.items_count;
    public static final int app_storage_usage = R.string.app_storage_usage;
    public static final int app_status_available_storage = R.string.app_status_available_storage;
    public static final int app_premium_sub_desc_good = R.string.app_premium_sub_desc_good;
    public static final int ad_free = R.string.ad_free;
    public static final int music_backup = R.string.music_backup;
    public static final int playlist = R.string.playlist;
    public static final int tracks = R.string.tracks;

    /**
     * Feedback for song actions: queueing, playlist edits, deletion, hiding, radio, ringtone,
     * saving, sharing and rewards.
     */
    public static final int added_to_play_next = R.string.added_to_play_next;
    public static final int added_to_playlist = R.string.added_to_playlist;
    public static final int added_to_queue = R.string.added_to_queue;
    public static final int artist_not_found = R.string.artist_not_found;
    public static final int delete = R.string.delete;
    public static final int delete_dialog_message = R.string.delete_dialog_message;
    public static final int delete_dialog_title = R.string.delete_dialog_title;
    public static final int deleted = R.string.deleted;
    public static final int item_hidden = R.string.item_hidden;
    /**
     * Generic text for an action that did not complete.
     */
    public static final int operation_failed = R.string.operation_failed;
    public static final int radio = R.string.radio;
    public static final int radio_not_available = R.string.radio_not_available;
    public static final int radio_title_format = R.string.radio_title_format;
    public static final int remove_from_list = R.string.remove_from_list;
    public static final int remove_from_playlist = R.string.remove_from_playlist;
    public static final int removed_from_playlist = R.string.removed_from_playlist;
    public static final int ringtone_tip_content = R.string.ringtone_tip_content;
    public static final int saved_to_phone = R.string.saved_to_phone;
    public static final int share_not_available = R.string.share_not_available;
    public static final int unhide = R.string.unhide;
    public static final int music_core_reward_content = R.string.music_core_reward_content;
    public static final int reward_granted = R.string.reward_granted;

    // Playlist action sheet
    public static final int playlist_song_count = R.string.playlist_song_count;
    /**
     * The rest of the playlist action sheet: removal, delete confirmation, play-next, download and
     * conversion feedback.
     */
    public static final int remove = R.string.remove;
    public static final int delete_playlist_title = R.string.delete_playlist_title;
    public static final int delete_playlist_message = R.string.delete_playlist_message;
    public static final int delete_confirm = R.string.delete_confirm;
    /**
     * Distinct from share_not_available above; each points at its own resource, so editing one
     * text leaves the other unchanged.
     */
    public static final int share_unavailable = R.string.share_unavailable;
    public static final int will_play_next = R.string.will_play_next;
    public static final int no_downloadable_songs = R.string.no_downloadable_songs;
    public static final int convert_success = R.string.convert_success;

    /**
     * No instances; the class only carries constants.
     */
    private Strings() {
    }
}
