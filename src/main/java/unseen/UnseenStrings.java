package unseen;

import com.mp4mp3.R;

/**
 * Texts of the recalled-message alert.
 */
public final class UnseenStrings {
    /** Names (%1$s) and the count of messages (%2$d). */
    public static final int DELETED_INFO = R.string.unseen_deleted_info;

    private UnseenStrings() {
    }
}
