/*
 * Gives the menu resource id for adding a favorite.
 */
package browserres;

import com.mp4mp3.R;

public final class MenuIds {
    public static final int addFavorite = R.menu.br_add_favorite;

    private MenuIds() {
    }
}
