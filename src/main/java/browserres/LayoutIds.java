/*
 * Gives the layout resource ids the browser screens inflate, for the favorite-site, bookmark and
 * navigation-bar views.
 */
package browserres;

import com.mp4mp3.R;

public final class LayoutIds {
    public static final int addFavoriteSite = R.layout.activity_add_favorite_site;
    public static final int emptyBookmarks = R.layout.empty_bookmarks;
    public static final int fragmentBookmark = R.layout.fragment_bookmark;
    public static final int navigationBarView = R.layout.view_navigation_bar;

    private LayoutIds() {
    }
}
