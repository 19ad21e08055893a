/*
 * Collects string resource ids from the generated R class as constants for the music screens, so
 * code refers to texts through this holder rather than R directly. Each constant keeps the
 * spelling of the resource it points to, mixing upper-case and lower-case styles as the resources
 * do. The first block covers conversion, search, sharing and listening texts; the second covers
 * playback and like-state tips.
 */
package res;

import com.mp4mp3.R;

/** Strings of the music screens. */
public final class StringIds {
    public static final int ADD_TO = R.string.ADD_TO;
    public static final int altToastText = R.string.altToastText;
    public static final int CATEGORIES_RESET = R.string.CATEGORIES_RESET;
    public static final int convertFailed = R.string.convertFailed;
    public static final int convertProgress = R.string.convertProgress;
    public static final int convertResultDesc = R.string.convertResultDesc;
    public static final int emptyHint = R.string.emptyHint;
    public static final int LOAD_ERROR = R.string.LOAD_ERROR;
    public static final int NO_ARTWORK_ERROR = R.string.NO_ARTWORK_ERROR;
    public static final int SEARCH_HINT = R.string.SEARCH_HINT;
    public static final int SEARCH_HINT_LOCAL = R.string.SEARCH_HINT_LOCAL;
    public static final int search_tip = R.string.search_tip;
    public static final int SELECT_SONGS = R.string.SELECT_SONGS;
    public static final int SHARE_ALBUM = R.string.SHARE_ALBUM;
    public static final int SHARE_PLAYLIST = R.string.SHARE_PLAYLIST;
    public static final int SHARE_TOP_SONGS = R.string.SHARE_TOP_SONGS;
    public static final int shazam_listening_tips = R.string.shazam_listening_tips;
    public static final int shazam_no_network_tips = R.string.shazam_no_network_tips;
    public static final int shazam_ready_tips = R.string.shazam_ready_tips;
    public static final int toastText = R.string.toastText;

    /**
     * Player tips: like and dislike feedback, the three play-mode messages, a disabled-playlist
     * note and an undo action, each pointing at the resource of the same name.
     */
    public static final int DEVICE_MEDIA_QUALITY_TIP = R.string.DEVICE_MEDIA_QUALITY_TIP;
    public static final int DISLIKE_TIP = R.string.DISLIKE_TIP;
    public static final int LIKED_TEXT = R.string.LIKED_TEXT;
    public static final int LIKE_TIP = R.string.LIKE_TIP;
    public static final int NO_PLAYABLE_MUSIC = R.string.NO_PLAYABLE_MUSIC;
    public static final int PLAYLIST_DISABLED_TIP = R.string.PLAYLIST_DISABLED_TIP;
    public static final int PLAY_MODE_ORDER_TIP = R.string.PLAY_MODE_ORDER_TIP;
    public static final int PLAY_MODE_SHUFFLE_TIP = R.string.PLAY_MODE_SHUFFLE_TIP;
    public static final int PLAY_MODE_SINGLE_CYCLE_TIP = R.string.PLAY_MODE_SINGLE_CYCLE_TIP;
    public static final int UNDO = R.string.UNDO;
    public static final int UNLIKED_TEXT = R.string.UNLIKED_TEXT;
    public static final int UNLIKE_TIP = R.string.UNLIKE_TIP;

    /**
     * Private so the holder is never instantiated; only its static fields are read.
     */
    private StringIds() {
    }
}
