/*
 * Holds string resource ids under short names, so the browser screens refer to their texts through
 * this class instead of R.
 */
package browserres;

import com.mp4mp3.R;

public final class CommonStrings {
    public static final int adultTitle = R.string.adult_sites;
    public static final int bookmarksTitle = R.string.bookmarks;
    public static final int deleteButton = R.string.delete;
    public static final int deleteConfirmMessage = R.string.delete_confirm_message;
    public static final int favoriteTitle = R.string.favorite_sites;
    public static final int historyTitle = R.string.history;
    public static final int musicTitle = R.string.music_sites;
    public static final int noBookmarksTip = R.string.no_bookmarks_selected;
    public static final int sexTipMessage = R.string.adult_sites_tip;
    public static final int topTitle = R.string.top_sites;
    public static final int videoTitle = R.string.video_sites;
    /**
     * Unlike the other fields, this one keeps the resource's own name.
     */
    public static final int search_suggestion = R.string.search_suggestion;

    /**
     * The private constructor keeps the class from being instantiated; it only carries constants.
     */
    private CommonStrings() {
    }
}
